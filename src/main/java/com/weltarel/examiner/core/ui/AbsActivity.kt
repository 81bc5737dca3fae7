/*
 * Activity base that hands coroutine launching to a private AbsScreen tied to its own lifecycle.
 * It inflates the view binding in onCreate and cancels the screen's running coroutines in
 * onDestroy.
 */
package com.weltarel.examiner.core.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren

abstract class AbsActivity<T: ViewBinding> : AppCompatActivity(), IScreen<T> {

	lateinit var binding: T

	/**
	 * The screen's binding call comes back to this activity, so a subclass must override
	 * getBindingResult or the two calls recurse.
	 */
	private val screen by lazy { object : AbsScreen<T>() {
		override fun getBindingResult(inflater: LayoutInflater, container: ViewGroup?) =
			this@AbsActivity.getBindingResult(inflater, container)
		override val lifecycle: Lifecycle
			get() = this@AbsActivity.lifecycle
	} }

	override fun getBindingResult(inflater: LayoutInflater, container: ViewGroup?): T? =
		screen.getBindingResult(inflater, container)

	override fun launchIO(block: suspend CoroutineScope.() -> Unit) = screen.launchIO(block)

	override fun launchUI(block: suspend CoroutineScope.() -> Unit) = screen.launchUI(block)

	override suspend fun withMain(block: suspend CoroutineScope.() -> Unit) = screen.withMain(block)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// binding is lateinit, so a null result leaves it unset and the next line throws.
		screen.getBindingResult(layoutInflater, null)?.let { binding = it }
		setContentView(binding.root)
	}

	override fun onDestroy() {
		super.onDestroy()
		screen.job.cancelChildren()
	}
}

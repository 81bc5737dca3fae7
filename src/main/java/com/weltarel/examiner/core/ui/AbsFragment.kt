/*
 * Fragment base that delegates coroutines to a private AbsScreen and is also a main-thread
 * CoroutineScope sharing that screen's job. The binding exists only between onCreateView and
 * onDestroyView; onDestroyView cancels the running coroutines and drops the binding.
 */
package com.weltarel.examiner.core.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlin.coroutines.CoroutineContext

abstract class AbsFragment<T: ViewBinding> : Fragment(), IScreen<T>, CoroutineScope {

	var binding: T? = null

	/**
	 * Null when the fragment is not attached to an activity.
	 */
	val defaultNavigation: NavController?
		get() = activity?.findNavController(getNavigationID())

	private val screen by lazy { object : AbsScreen<T>() {
		override fun getBindingResult(inflater: LayoutInflater, container: ViewGroup?) =
			this@AbsFragment.getBindingResult(inflater, container)
		override val lifecycle: Lifecycle
			get() = this@AbsFragment.lifecycle
	} }

	override val coroutineContext: CoroutineContext
		get() = screen.coroutineContext

	abstract fun getNavigationID(): Int

	/**
	 * The property binding already has the JVM getter getBinding, so this function is renamed to
	 * avoid a signature clash.
	 */
	@JvmName("bindingOrNull")
	fun getBinding(): T? = binding

	@JvmName("defaultNavigationOrNull")
	fun getDefaultNavigation(): NavController? = defaultNavigation

	override fun getBindingResult(inflater: LayoutInflater, container: ViewGroup?): T? =
		screen.getBindingResult(inflater, container)

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		binding = screen.getBindingResult(inflater, container)
		return binding?.root
	}

	override fun launchIO(block: suspend CoroutineScope.() -> Unit) = screen.launchIO(block)

	override fun launchUI(block: suspend CoroutineScope.() -> Unit) = screen.launchUI(block)

	override suspend fun withMain(block: suspend CoroutineScope.() -> Unit) = screen.withMain(block)

	override fun onDestroyView() {
		super.onDestroyView()
		// cancelChildren leaves the job active, so coroutines launched for a recreated view still
		// run.
		screen.job.cancelChildren()
		binding = null
	}
}

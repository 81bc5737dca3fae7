/*
 * launchIO and launchUI start work in the owner's lifecycleScope, but the shared SupervisorJob in
 * their context makes every launched coroutine a child of job. The host stops them through that
 * job.
 */
package com.weltarel.examiner.core.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

abstract class AbsScreen<T: ViewBinding> : IScreen<T>, CoroutineScope, LifecycleOwner {

	/**
	 * A supervisor, so one failing child does not cancel its siblings.
	 */
	val job: CompletableJob = SupervisorJob()
	private val ioContext get() = Dispatchers.IO + job

	override val coroutineContext: CoroutineContext
		get() = Dispatchers.Main + job

	override fun launchIO(block: suspend CoroutineScope.() -> Unit) {
		lifecycleScope.launch(ioContext) { block() }
	}

	override fun launchUI(block: suspend CoroutineScope.() -> Unit) {
		lifecycleScope.launch(coroutineContext) { block() }
	}

	override suspend fun withMain(block: suspend CoroutineScope.() -> Unit) {
		withContext(coroutineContext) { block() }
	}
}

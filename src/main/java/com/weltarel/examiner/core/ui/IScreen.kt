/*
 * Shared by screens and their AbsScreen helper: build the view binding, launch work on IO or main,
 * or switch to main inside a coroutine.
 */
package com.weltarel.examiner.core.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope

interface IScreen<T: ViewBinding> {

	fun getBindingResult(inflater: LayoutInflater, container: ViewGroup?): T?

	fun launchIO(block: suspend CoroutineScope.() -> Unit)

	fun launchUI(block: suspend CoroutineScope.() -> Unit)

	suspend fun withMain(block: suspend CoroutineScope.() -> Unit)
}

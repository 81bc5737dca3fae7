/*
 * Base fragment for exam content screens that wires a ViewBinding and coroutine helpers through a
 * private AbsScreen instance. onCreateView asks the Screen for a binding. The Screen calls back
 * into this fragment's getBindingResult, so a subclass override decides what is inflated.
 * launchIO, launchUI and withMain only forward to the Screen, and onDestroyView cancels the
 * Screen's child coroutines before dropping the binding.
 */
package com.weltarel.examiner.core.questions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.viewbinding.ViewBinding
import com.weltarel.examiner.core.ui.AbsScreen
import com.weltarel.examiner.core.ui.IScreen
import com.weltarel.examiner.module.exam.ExamContentFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlin.coroutines.CoroutineContext

abstract class AbsQuestContentFragment<T : ViewBinding> : ExamContentFragment(), IScreen<T>,
    CoroutineScope {

    /**
     * Created lazily on first use rather than during construction, so the inner Screen is built
     * against a fully constructed fragment whose lifecycle it reads.
     */
    private val screen by lazy { Screen() }
    var binding: T? = null

    abstract val navigationID: Int

    abstract val examMode: ExamContentFragment.ExamMode

    override fun getBindingResult(inflater: LayoutInflater, container: ViewGroup?): T? =
        screen.getBindingResult(inflater, container)

    override val coroutineContext: CoroutineContext get() = screen.coroutineContext

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        screen.getBindingResult(inflater, container).also {
            binding = it
            // This return exits onCreateView from inside also; a null binding yields no view.
            return it?.root
        }
    }

    override fun launchIO(block: suspend (CoroutineScope.() -> Unit)) {
        screen.launchIO(block)
    }

    override fun launchUI(block: suspend (CoroutineScope.() -> Unit)) {
        screen.launchUI(block)
    }

    override suspend fun withMain(block: suspend (CoroutineScope.() -> Unit)) {
        screen.withMain(block)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // cancelChildren stops the coroutines running under the job but leaves the job itself
        // active, so a recreated view can launch new work.
        screen.job.cancelChildren()
        binding = null
    }

    val defaultNavigation: NavController?
        get() = activity?.findNavController(navigationID)

    private inner class Screen : AbsScreen<T>() {

        // Virtual dispatch sends this to the concrete fragment's override.
        override fun getBindingResult(inflater: LayoutInflater, container: ViewGroup?) =
            this@AbsQuestContentFragment.getBindingResult(inflater, container)

        override val lifecycle: Lifecycle
            get() = this@AbsQuestContentFragment.lifecycle
    }
}

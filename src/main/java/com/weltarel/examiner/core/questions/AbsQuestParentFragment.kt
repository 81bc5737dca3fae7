/*
 * Base fragment for the exam parent screen, built the same way as the content variant. A private
 * AbsScreen supplies binding and coroutine support, and its getBindingResult routes back to this
 * fragment so subclasses choose the layout. The binding field holds a value from onCreateView
 * until onDestroyView, which first cancels pending child coroutines. Navigation goes through the
 * NavController found in the hosting activity under navigationID.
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
import com.weltarel.examiner.module.exam.ExamGeneralFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlin.coroutines.CoroutineContext

abstract class AbsQuestParentFragment<T : ViewBinding> : ExamGeneralFragment(), IScreen<T>,
    CoroutineScope {

    private val screen by lazy { Screen() }
    var binding: T? = null

    abstract val navigationID: Int

    override fun getBindingResult(inflater: LayoutInflater, container: ViewGroup?): T? =
        screen.getBindingResult(inflater, container)

    override val coroutineContext: CoroutineContext get() = screen.coroutineContext

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        screen.getBindingResult(inflater, container).also {
            // Stored before returning so subclasses can read binding once the view exists.
            binding = it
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
        screen.job.cancelChildren()
        binding = null
    }

    /**
     * Does nothing here; a subclass can override it.
     */
    override fun onQuestionFinished() {}

    val defaultNavigation: NavController?
        get() = activity?.findNavController(navigationID)

    private inner class Screen : AbsScreen<T>() {

        override fun getBindingResult(inflater: LayoutInflater, container: ViewGroup?) =
            this@AbsQuestParentFragment.getBindingResult(inflater, container)

        override val lifecycle: Lifecycle
            get() = this@AbsQuestParentFragment.lifecycle
    }
}

/*
 * Plays a timed progress animation on the plan preview screen, then moves on to the assessment
 * preview. One lazily built animator per fragment runs up to PROGRESS_FINISHED (99) over 5000 ms.
 * Each frame updates the bar, the percent label and, at the midpoint, the status title. Reaching
 * the end value triggers navigation. Listeners are dropped with the view, and each new view adds
 * its own listener and restarts the animator.
 */
package com.ixbedor.exam.esthetician.module.preview

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.weltarel.examiner.core.ui.AbsFragment
import com.weltarel.examiner.core.utils.safeNavigate
import com.ixbedor.exam.esthetician.R
import com.ixbedor.exam.esthetician.analytics.AmplitudeAnalytics
import com.ixbedor.exam.esthetician.databinding.FragmentPreviewPersonalPlanBinding

class PersonalPlanPreviewFragment : AbsFragment<FragmentPreviewPersonalPlanBinding>() {

    private val animator: ValueAnimator by lazy {
        ObjectAnimator.ofInt(PROGRESS_FINISHED).apply {
            duration = DURATION_ANIMATE_PROGRESS
        }
    }

    override fun getBindingResult(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentPreviewPersonalPlanBinding.inflate(inflater, container, false)

    override fun getNavigationID() = R.id.navigation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AmplitudeAnalytics.openPlanPreviewScreen()

        binding?.run {
            // The array needs at least two entries: index 0 is shown from the start and index 1
            // from the midpoint.
            val itemsStatus = resources.getStringArray(R.array.array__progress_status)
            progressTitle.text = itemsStatus[0]

            animator.addUpdateListener {
                // animatedValue is an untyped Any, so it is converted through its string form to
                // an Int.
                val progress = it.animatedValue.toString().toInt()
                this.progress.progress = progress
                progressPercent.text = getString(R.string.fmt__progress_percent, progress, POSTFIX_PROGRESS)
                // An exact match is used, so the second title appears only if a frame reports
                // exactly 50.
                if (progress == HALF_PROGRESS) progressTitle.text = itemsStatus[1]
                // 99 is the animator's end value, so this branch runs once the animation reaches
                // its last frame.
                if (progress >= PROGRESS_FINISHED) {
                    defaultNavigation?.run {
                        safeNavigate(
                            PersonalPlanPreviewFragmentDirections
                                .actionPersonalPlanPreviewFragmentToPersonalAssessmentPreviewFragment()
                        )
                    }
                }
            }
            animator.start()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, updates from a still-running animator would keep writing to the destroyed
        // view's binding. A recreated view would also add a second listener.
        animator.removeAllUpdateListeners()
    }

    companion object {
        private const val POSTFIX_PROGRESS = "%"
        private const val PROGRESS_FINISHED = 99
        private const val HALF_PROGRESS = 50
        private const val DURATION_ANIMATE_PROGRESS = 5000L
    }
}

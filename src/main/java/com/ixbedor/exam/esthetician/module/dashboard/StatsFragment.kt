/*
 * Shows the user's exam statistics screen. When the view is created, it logs an analytics event
 * and collects the view model's event stream. Each Result event is cast to a full stats response
 * and rendered. Rendering fills the progress bars and labels from the response's main block. After
 * a short delay, it loads the remaining course entries into the list and swaps the loading
 * indicator for that list.
 */
package com.ixbedor.exam.esthetician.module.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.weltarel.examiner.core.adapter.BaseRecyclerAdapter
import com.weltarel.examiner.core.ui.AbsFragment
import com.weltarel.examiner.core.ui.UIEvent
import com.ixbedor.exam.esthetician.R
import com.ixbedor.exam.esthetician.analytics.AmplitudeAnalytics
import com.ixbedor.exam.esthetician.core.formatPercentValue
import com.ixbedor.exam.esthetician.databinding.FragmentStatsBinding
import com.ixbedor.exam.esthetician.module.dashboard.vh.StatsCourseVH
import com.ixbedor.exam.esthetician.module.dashboard.vm.StatsVM
import com.ixbedor.exam.esthetician.network.model.stats.StatsRequest
import kotlinx.coroutines.delay

class StatsFragment : AbsFragment<FragmentStatsBinding>() {

    private val viewModel by viewModels<StatsVM>()

    /**
     * Created once on first use and reused across renders; every row is bound through a
     * StatsCourseVH.
     */
    private val adapter by lazy {
        BaseRecyclerAdapter(null).apply {
            createViewHolder = { v, _ -> StatsCourseVH(v) }
        }
    }

    override fun getBindingResult(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentStatsBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AmplitudeAnalytics.openStatsScreen()
        launchUI {
            viewModel.events.collect {
                // Only Result events are handled here; any other event type is ignored.
                if (it is UIEvent.Result) {
                    val result = it.result as StatsRequest.FullResponse
                    renderData(result)
                }
            }
        }
    }

    /**
     * Does nothing and returns null when the binding is gone, so late events after the view is
     * destroyed are skipped.
     */
    private fun renderData(data: StatsRequest.FullResponse) = binding?.run {
        currentProgressIndicator.progress = data.main.passRate
        currentProgressPercentValue.text = context?.formatPercentValue(data.main.passRate)

        // These bars get the scaled value, while the text labels below show the unscaled percent.
        progressPassed.progress = calcPercentValue(data.main.testsTaken)
        progressScore.progress = calcPercentValue(data.main.correctAnswers)
        progressQuestions.progress = calcPercentValue(data.main.questionsTaken)

        passedValue.text = context?.formatPercentValue(data.main.testsTaken)
        correctValue.text = context?.formatPercentValue(data.main.correctAnswers)
        questionsValue.text = context?.formatPercentValue(data.main.questionsTaken)

        testValue.text = "${data.main.testsTakenNum}"
        // The streak count both picks the plural form and fills its placeholder.
        streakValue.text = resources.getQuantityString(
            R.plurals.plr__streak, data.main.longestStreak, data.main.longestStreak
        )

        answeredValue.text = "${data.main.answeredQuestions}"
        answerValue.text = "${data.main.correctAnswersNum}"

        // Adapter and layout manager are reassigned on every render.
        courseList.adapter = adapter
        courseList.layoutManager = LinearLayoutManager(courseList.context)
        // The course list is filled only after DELAY_SHOW_COURSE_LIST milliseconds, so the
        // progress indicator stays visible until then.
        launchUI {
            delay(DELAY_SHOW_COURSE_LIST)
            adapter.set(data.rest)
            courseProgress.visibility = View.GONE
            courseList.visibility = View.VISIBLE
        }
    }

    // Scales a percent value to the part of the progress bar used by the UI
    private fun calcPercentValue(value: Int): Int {
        // Example: 80 gives 80 * 50 / 100 = 40, so 100 percent fills the bar only to 50. Integer
        // division drops remainders, so 33 gives 16.
        return value * UI_PROGRESS_LIMIT / PROGRESS_MAX
    }

    override fun getNavigationID(): Int = R.id.navigation

    companion object {
        private const val PROGRESS_MAX = 100
        private const val UI_PROGRESS_LIMIT = 50
        private const val DELAY_SHOW_COURSE_LIST = 500L

        fun newInstance() = StatsFragment()
    }
}

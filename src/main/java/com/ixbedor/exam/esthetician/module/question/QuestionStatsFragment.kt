/*
 * Shows the results of a finished test. On creation it logs an analytics open event for known
 * screen types, sets the title, wires the close button, the list and the filter tabs, then starts
 * loading stats for the test id on an IO coroutine. The view model emits a Result event carrying
 * the stats, and the collector passes it to showScreen, which fills the summary values and swaps
 * the spinner for the content. The filter tabs re-filter viewModel.questions in memory rather than
 * reloading anything.
 */
package com.ixbedor.exam.esthetician.module.question

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.weltarel.examiner.core.adapter.BaseRecyclerAdapter
import com.weltarel.examiner.core.ui.AbsFragment
import com.weltarel.examiner.core.ui.UIEvent
import com.weltarel.examiner.core.utils.safeNavigate
import com.weltarel.examiner.core.utils.toBoolean
import com.ixbedor.exam.esthetician.R
import com.ixbedor.exam.esthetician.analytics.AmplitudeAnalytics
import com.ixbedor.exam.esthetician.core.formatPercentValue
import com.ixbedor.exam.esthetician.core.view.TabFilterItemView
import com.ixbedor.exam.esthetician.databinding.FragmentQuestionStatsBinding
import com.ixbedor.exam.esthetician.module.question.holder.QuestStatsItemVH
import com.ixbedor.exam.esthetician.module.question.vm.QuestionStatsVM
import com.ixbedor.exam.esthetician.network.model.tests.TestsRequest

class QuestionStatsFragment : AbsFragment<FragmentQuestionStatsBinding>() {

    private val safeArgs by navArgs<QuestionStatsFragmentArgs>()

    private val viewModel: QuestionStatsVM by viewModels()

    /**
     * Created on first access. The factory ignores the view type, so every row is a
     * QuestStatsItemVH.
     */
    private val adapter by lazy {
        BaseRecyclerAdapter(null).apply {
            setCreateViewHolder { parent, _ -> QuestStatsItemVH(parent) }
        }
    }

    override fun getNavigationID(): Int = R.id.navigation

    companion object {
        /**
         * Positions of the tabs among filterView's children. Any other index, including 0, is
         * treated as the All tab.
         */
        private const val FILTER_TAB_CORRECT = 1
        private const val FILTER_TAB_INCORRECT = 2
    }

    override fun getBindingResult(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentQuestionStatsBinding = FragmentQuestionStatsBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the ten to today types send the open event. Today has an event but no title below,
        // so its title is set to null.
        val startFrom = when (safeArgs.screenType) {
            QuestParentFragment.ARG_TEN_SCREEN_TYPE -> AmplitudeAnalytics.StudyTapAction.TEN_QUESTIONS
            QuestParentFragment.ARG_TIMED_SCREEN_TYPE -> AmplitudeAnalytics.StudyTapAction.TIMED_QUIZ
            QuestParentFragment.ARG_MISSED_SCREEN_TYPE -> AmplitudeAnalytics.StudyTapAction.MISSED
            QuestParentFragment.ARG_RANDOM_SCREEN_TYPE -> AmplitudeAnalytics.StudyTapAction.RANDOM
            QuestParentFragment.ARG_TODAY_SCREEN_TYPE -> AmplitudeAnalytics.StudyTapAction.QUEST_OF_DAY
            else -> null
        }
        startFrom?.let {
            AmplitudeAnalytics.openQuestStatsScreen(it)
        }

        // The collector is started before execTestStats is launched at the end of this method.
        // Only Result events are handled, and their payload must be a TestsRequest.Stats for the
        // cast to succeed.
        launchUI {
            viewModel.events.collect { event ->
                when (event) {
                    is UIEvent.Result -> showScreen(event.result as TestsRequest.Stats)
                    else -> Unit
                }
            }
        }

        binding?.run {
            title.text = when (safeArgs.screenType) {
                QuestParentFragment.ARG_TEN_SCREEN_TYPE -> R.string.arg__ten_question
                QuestParentFragment.ARG_TIMED_SCREEN_TYPE -> R.string.arg__timed_question
                QuestParentFragment.ARG_MISSED_SCREEN_TYPE -> R.string.arg__missed_question
                QuestParentFragment.ARG_RANDOM_SCREEN_TYPE -> R.string.arg__random_question
                else -> null
            }?.let { getString(it) }

            actionClose.setOnClickListener {
                defaultNavigation?.safeNavigate(
                    QuestionStatsFragmentDirections.actionQuestionStatsFragmentToDashboardFragment()
                )
            }

            list.adapter = adapter
            list.layoutManager = LinearLayoutManager(list.context)

            // Each tab's title comes from its position. Only the first child starts active,
            // matching the full list that showScreen loads.
            filterView.children.forEachIndexed { index, view ->
                val filterView = (view as TabFilterItemView)
                filterView.setTitle(
                    resources.getString(
                        when (index) {
                            FILTER_TAB_CORRECT -> R.string.arg__correct
                            FILTER_TAB_INCORRECT -> R.string.arg__incorrect
                            else -> R.string.arg__all
                        }
                    )
                )
                filterView.setActive(
                    this@run.filterView.children.indexOf(view) == 0
                )
                filterView.setOnClickListener {
                    // The position is looked up again from the clicked view, and then only that
                    // tab is marked active. For example, tapping the child at index 2 shows only
                    // the questions whose correct value converts to false.
                    val position = this@run.filterView.children.indexOf(it)
                    this@run.filterView.children.forEachIndexed { i, v ->
                        (v as TabFilterItemView).setActive(i == position)
                    }
                    when (position) {
                        FILTER_TAB_CORRECT -> viewModel.questions.filter { q ->
                            q.correct.toBoolean()
                        }
                        FILTER_TAB_INCORRECT -> viewModel.questions.filter { !(it.correct.toBoolean()) }
                        else -> viewModel.questions
                    }.run {
                        adapter.set(this)
                    }
                }
            }
        }

        launchIO {
            viewModel.execTestStats(safeArgs.testId)
        }
    }

    fun showScreen(data: TestsRequest.Stats) {
        // Float division keeps the fraction before scaling, and toInt truncates the result. For
        // example, 7 correct of 10 gives 70, and 2 of 3 gives 66.
        val score = (data.correct.toFloat() / safeArgs.testsCount * 100).toInt()

        binding?.run {
            timeValue.text = data.userTime
            averageValue.text = data.communityTime
            // The community score is shown as given, while the user's own percentage is computed
            // above from testsCount.
            scoreValue.text = context?.formatPercentValue(data.communityScore)
            progressIndicator.progress = score
            percentAnswer.text = context?.formatPercentValue(score)
            summaryAnswers.text = getString(R.string.fmt__summary_answers, data.correct, data.incorrect)

            // Hides the loading indicator and reveals the filled content only once the data is
            // present.
            progress.visibility = View.GONE
            scroll.visibility = View.VISIBLE
        }

        // Always loads the full unfiltered list. The tab highlight is not reset here, so it stays
        // on whichever tab was last chosen.
        adapter.set(data.questions)
    }
}

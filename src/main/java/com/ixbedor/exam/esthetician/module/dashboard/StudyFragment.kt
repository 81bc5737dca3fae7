/*
 * Runs the study tab of the dashboard: it fills a two-column grid of quest cards, wires each
 * button to navigation plus an analytics event, and shows either the free-test block or the
 * get-test button depending on paid access. A PremiumAvailableReceiver is registered when the view
 * is created and unregistered when it is destroyed, so it only touches this view's binding.
 * View-model events carrying a brief fill the stats view, and data collection is started through
 * launchIO. Every quest entry point, whether a card tap, the free-test button or the get-test
 * button, ends in openQuestScreen and needs a loaded course id.
 */
package com.ixbedor.exam.esthetician.module.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.weltarel.examiner.core.adapter.BaseRecyclerAdapter
import com.weltarel.examiner.core.ui.AbsFragment
import com.weltarel.examiner.core.ui.UIEvent
import com.weltarel.examiner.core.utils.registerBroadcasts
import com.weltarel.examiner.core.utils.safeNavigate
import com.weltarel.examiner.core.utils.unregisterBroadcasts
import com.quavitor.analytics.OtterAnalyticsClient
import com.ixbedor.exam.esthetician.R
import com.ixbedor.exam.esthetician.analytics.AmplitudeAnalytics
import com.ixbedor.exam.esthetician.analytics.AmplitudeAnalytics.StudyTapAction
import com.ixbedor.exam.esthetician.core.database.model.BriefModel
import com.ixbedor.exam.esthetician.core.dialog.createLocaleDialog
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager
import com.ixbedor.exam.esthetician.databinding.FragmentStudyBinding
import com.ixbedor.exam.esthetician.module.dashboard.vh.StudyTestCardVH
import com.ixbedor.exam.esthetician.module.dashboard.vm.StudyVM
import com.ixbedor.exam.esthetician.module.question.QuestParentFragment

/**
 * Implementing the adapter's click listener lets card taps arrive as positions in
 * onRecyclerItemClick.
 */
class StudyFragment : AbsFragment<FragmentStudyBinding>(), BaseRecyclerAdapter.ItemClickEventsListener {

    companion object {
        /**
         * Card ids, matched in onRecyclerItemClick to pick the quest screen type; any id not
         * matched there falls through to the ten-question type.
         */
        private const val ARG_QUESTION_TODAY = 1
        private const val ARG_QUESTION_TEN = 2
        private const val ARG_QUESTION_MISSED = 3
        private const val ARG_QUESTION_RANDOM = 4
        private const val ARG_QUESTION_TIMED = 5

        /**
         * With the four cards set below, two columns give two rows.
         */
        private const val SPAN_COUNT = 2

        fun newInstance(): StudyFragment {
            return StudyFragment()
        }
    }

    private val viewModel: StudyVM by viewModels()

    /**
     * Lazy, so registration and unregistration use the same receiver instance.
     */
    private val broadcastReceiver by lazy { PremiumAvailableReceiver(this) }

    private var localeAlertDialog: AlertDialog? = null

    /**
     * Every item gets a StudyTestCardVH; the view type argument is ignored.
     */
    private val adapter by lazy {
        BaseRecyclerAdapter(this).apply {
            setCreateViewHolder { parent, _ ->
                StudyTestCardVH(parent)
            }
        }
    }

    override fun getBindingResult(inflater: LayoutInflater, container: ViewGroup?): FragmentStudyBinding {
        return FragmentStudyBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AmplitudeAnalytics.openStudyScreen()
        // Paired with unregisterBroadcasts in onDestroyView; the receiver writes through
        // fragment.binding, so it must not outlive the view.
        context.registerBroadcasts(broadcastReceiver, PremiumAvailableReceiver.ACTION_PREMIUM_AVAILABLE)
        // Navigates to course selection with true; with no nav controller the callback returns
        // without doing anything.
        localeAlertDialog = createLocaleDialog(requireContext()) {
            val navController = getDefaultNavigation() ?: return@createLocaleDialog
            navController.safeNavigate(
                DashboardFragmentDirections.actionDashboardFragmentToSelectCoursesFragment(true)
            )
        }

        binding?.apply {
            list.apply {
                layoutManager = GridLayoutManager(context, SPAN_COUNT)
                adapter = this@StudyFragment.adapter
            }
            // This container and actionGetTest are driven by the same paid flag in opposite
            // directions; the receiver flips both if premium arrives while the view is shown.
            freeQuestsContainer.isVisible = !OtterAnalyticsClient.getInstance().isPaidAccessAvailable

            actionGetFreeTest.setOnClickListener {
                AmplitudeAnalytics.selectActionOnStudyScreen(AmplitudeAnalytics.StudyTapAction.FREE_TEST)
                // Both ids must be loaded; until then a tap only logs analytics.
                val testId = viewModel.freeTestId ?: return@setOnClickListener
                val courseId = viewModel.courseId ?: return@setOnClickListener
                // The getting type plus a concrete test id opens that one test.
                openQuestScreen(courseId, QuestParentFragment.ARG_GETTING_SCREEN_TYPE, testId)
            }
            actionUnlockPremium.setOnClickListener {
                AmplitudeAnalytics.selectActionOnStudyScreen(AmplitudeAnalytics.StudyTapAction.UNLOCK_QUESTIONS)
                getDefaultNavigation()?.safeNavigate(
                    DashboardFragmentDirections.actionDashboardFragmentToPaymentActivity()
                )
            }
            actionSettings.setOnClickListener {
                AmplitudeAnalytics.selectActionOnStudyScreen(AmplitudeAnalytics.StudyTapAction.SETTINGS)
                getDefaultNavigation()?.safeNavigate(
                    DashboardFragmentDirections.actionDashboardFragmentToSettingsFragment()
                )
            }
            actionGetTest.apply {
                isVisible = OtterAnalyticsClient.getInstance().isPaidAccessAvailable
                setOnClickListener {
                    val courseId = viewModel.courseId ?: return@setOnClickListener
                    // Same type but with the default test id of -1, so no specific test is
                    // chosen.
                    openQuestScreen(courseId, QuestParentFragment.ARG_GETTING_SCREEN_TYPE)
                }
            }
        }

        // Only four cards are listed, so the timed branch in onRecyclerItemClick is reached only
        // by a card carrying that id.
        adapter.set(
            listOf(
                CardHolder(
                    id = ARG_QUESTION_TODAY,
                    title = getString(R.string.arg__today_question),
                    icon = R.drawable.ic__today_question
                ),
                CardHolder(
                    id = ARG_QUESTION_TEN,
                    title = getString(R.string.arg__ten_question),
                    icon = R.drawable.ic__ten_question
                ),
                CardHolder(
                    id = ARG_QUESTION_MISSED,
                    title = getString(R.string.arg__missed_question),
                    icon = R.drawable.ic__missed_question
                ),
                CardHolder(
                    id = ARG_QUESTION_RANDOM,
                    title = getString(R.string.arg__random_question),
                    icon = R.drawable.ic__random_question
                )
            )
        )

        // The paygate opens by a simulated click, which also logs the UNLOCK_QUESTIONS analytics
        // action. For example, when the flag is false and there is no paid access, it opens; the
        // flag is then set to true, so later view creations skip it.
        if (
            !PreferencesManager.isFirstShowingPaygate &&
            !OtterAnalyticsClient.getInstance().isPaidAccessAvailable
        ) {
            binding?.actionUnlockPremium?.performClick()
        }
        // Set unconditionally, so a paid user's first visit also uses up the one-time paygate.
        PreferencesManager.isFirstShowingPaygate = true

        // Only StudyEventGetBrief is handled; any other UIEvent is ignored.
        launchUI {
            viewModel.events.collect { state ->
                when (state) {
                    is StudyEventGetBrief -> binding?.apply {
                        // Keeps the free-test button disabled while no free test id is known,
                        // which matches the early return in its click listener.
                        actionGetFreeTest.isEnabled = viewModel.freeTestId != null
                        briefStatsView.apply {
                            // The calendar list is passed in reverse order.
                            setPassedDays(state.brief.calendar.reversed())
                            setStreakDays(state.brief.streak)
                            // A null name leaves the current course title unchanged.
                            state.name?.let { setCourseTitle(it) }
                        }
                    }
                }
            }
        }

        launchIO {
            viewModel.collectStudyData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        context.unregisterBroadcasts(broadcastReceiver)
    }

    override fun onRecyclerItemClick(position: Int) {
        // A missing or non-CardHolder-typed item yields null and the tap is dropped.
        val item = adapter.getItemAt(position) as CardHolder? ?: return
        // Card id -> quest screen type and the analytics action to report
        val (type, action) = when(item.id) {
            ARG_QUESTION_TODAY -> QuestParentFragment.ARG_TODAY_SCREEN_TYPE to StudyTapAction.QUEST_OF_DAY
            ARG_QUESTION_MISSED -> QuestParentFragment.ARG_MISSED_SCREEN_TYPE to StudyTapAction.MISSED
            ARG_QUESTION_RANDOM -> QuestParentFragment.ARG_RANDOM_SCREEN_TYPE to StudyTapAction.RANDOM
            ARG_QUESTION_TIMED -> QuestParentFragment.ARG_TIMED_SCREEN_TYPE to StudyTapAction.TIMED_QUIZ
            else -> QuestParentFragment.ARG_TEN_SCREEN_TYPE to StudyTapAction.TEN_QUESTIONS
        }
        // The mapping is computed first, but with no course id neither analytics nor navigation
        // happens.
        val courseId = viewModel.courseId ?: return

        AmplitudeAnalytics.selectActionOnStudyScreen(action)
        openQuestScreen(courseId, type)
    }

    override fun getNavigationID(): Int {
        return R.id.navigation
    }

    /**
     * testId -1 means no specific test is requested; if getDefaultNavigation returns null, nothing
     * happens.
     */
    private fun openQuestScreen(courseId: Int, typeScreen: Int, testId: Int = -1) {
        getDefaultNavigation()?.apply {
            safeNavigate(
                DashboardFragmentDirections.actionDashboardFragmentToQuestParentFragment(
                    courseId,
                    typeScreen,
                    testId
                )
            )
        }
    }

    /**
     * One grid card: the id selects the quest type on tap, the title is an already resolved string
     * and the icon is a drawable resource id.
     */
    data class CardHolder(
        val id: Int,
        val title: String,
        val icon: Int
    )

    /**
     * Emitted by the view model; the name may be null, and the brief's calendar and streak feed
     * the stats view.
     */
    class StudyEventGetBrief(val name: String?, val brief: BriefModel) : UIEvent()
}

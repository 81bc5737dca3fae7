/*
 * Runs question sessions against the examApi server. The helpers open the free test from the Study
 * tab or navigate straight to a set. They answer a page by tapping its first answer and pressing
 * the action button twice, then wait for the pager to advance or the session screen to go. The
 * tests check explanation, HTML and image display per page, the stats screen and its filters, the
 * paygate for a paid set and the countdown of the timed set.
 */
package com.ixbedor.exam.esthetician

import android.view.View
import androidx.core.view.isVisible
import com.ixbedor.exam.esthetician.module.dashboard.DashboardFragment
import com.ixbedor.exam.esthetician.module.dashboard.StudyFragment
import com.ixbedor.exam.esthetician.module.question.QuestContentFragment
import com.ixbedor.exam.esthetician.module.question.QuestParentFragment
import android.os.Looper
import android.widget.TextView
import com.ixbedor.exam.esthetician.module.question.QuestionStatsFragment
import androidx.navigation.findNavController
import com.ixbedor.exam.esthetician.module.dashboard.DashboardFragmentDirections
import com.ixbedor.exam.esthetician.module.payment.PaymentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A question session answers a set through to the end of the test. */
@RunWith(RobolectricTestRunner::class)
class QuestionSessionTest {

    /**
     * single() throws unless the dashboard has exactly one StudyFragment child, so this is read
     * only once the tab exists.
     */
    private val AppRun.study get() = (screen as DashboardFragment).childFragmentManager.fragments.filterIsInstance<StudyFragment>().single()
    private val AppRun.quest get() = screen as QuestParentFragment
    /**
     * ViewPager2's FragmentStateAdapter tags pages "f" plus their item id, read here as the
     * position. This returns null while the screen is another fragment or the page is not created
     * yet, so it can be polled inside idleUntil.
     */
    private fun AppRun.page(i: Int) = (screen as? QuestParentFragment)?.childFragmentManager?.findFragmentByTag("f$i") as QuestContentFragment?

    /** The dashboard of a registered user, then the free test from the Study tab. */
    private fun AppRun.openFreeTest(mode: Int) {
        // Mode 0 gives full support with explanations and 1 leaves them out, as the tests below
        // show.
        registered(mode = mode).launch()
        // Both conditions are needed: the dashboard can be the destination before the Study tab's
        // binding exists or before its free-test button is enabled.
        idleUntil { destination == R.id.dashboardFragment && study.binding?.actionGetFreeTest?.isEnabled == true }
        study.binding!!.actionGetFreeTest.performClick()
        // The questions arrive asynchronously, so answering starts only once the view model holds
        // them.
        idleUntil { screen is QuestParentFragment && quest.viewModel.questions.isNotEmpty() }
    }

    /** Picks the first answer of page [i], then taps the action button until the page is done. */
    private fun AppRun.answer(i: Int, last: Boolean) {
        // Each question shows four answers; waiting for all four rows means the list is bound
        // before its first row is clicked.
        idleUntil { page(i)?.binding?.listAnswer?.childCount == 4 }
        page(i)!!.binding!!.listAnswer.getChildAt(0).performClick()
        val button = quest.binding!!.actionButton.findViewById<View>(R.id.button)
        button.performClick()
        // One press submits the picked answer and a second one moves on; the wait below shows
        // which way the page ended.
        button.performClick()
        // On the last page the session ends and the screen stops being QuestParentFragment; on any
        // other page, done means the pager shows page i + 1.
        idleUntil { if (last) screen !is QuestParentFragment else quest.binding!!.pager.currentItem == i + 1 }
    }

    @Test
    fun freeTestAnsweredToTheEnd() = AppRun().use { run ->
        run.openFreeTest(mode = 0)
        // The free test holds questions 1 to 6 in this order.
        assertEquals(listOf(1, 2, 3, 4, 5, 6), run.quest.viewModel.questions.map { it.id })
        for (i in 0..5) {
            run.answer(i, last = i == 5)
            // The last page is skipped because the session screen has already gone and page(5)
            // would be null.
            if (i < 5) run.page(i)!!.binding!!.apply {
                // Full support: the explanation shows once answered; question 2 is HTML, 3 has an image.
                assertTrue(groupExplanation.isVisible && explanationContent.text.isNotEmpty())
                // Only the second page (i == 1, question 2) shows the web view in place of the
                // title.
                assertEquals(i == 1, questWebView.isVisible && !questTitle.isVisible)
                assertEquals(i == 2, image.isVisible)
            }
        }
        run.idleUntilAt(R.id.questionStatsFragment)
        // The server keeps every submitted test per user; the last one is this session's.
        val test = run.examApi.users[run.token]!!.tests.last()
        assertEquals(101, test.test)
        assertEquals(listOf(1, 2, 3, 4, 5, 6), test.answers.keys.toList())
    }

    /** First answers are right for questions 1 and 5 only (4 wants two answers). */
    @Test
    fun statsShowScoreFilterAndClose() = AppRun().use { run ->
        run.openFreeTest(mode = 0)
        for (i in 0..5) run.answer(i, last = i == 5)
        run.idleUntil { (run.screen as? QuestionStatsFragment)?.binding?.scroll?.isVisible == true }
        (run.screen as QuestionStatsFragment).binding!!.apply {
            // Worked: first answers are right for questions 1 and 5, 2 of 6, so 33% shown; the
            // summary takes 2 right and 4 not.
            assertEquals("33%", percentAnswer.text)
            assertEquals(run.app.getString(R.string.fmt__summary_answers, 2, 4), summaryAnswers.text)
            assertEquals("33%", scoreValue.text) // the community's average: this one finished test
            // Each read first lets 100 ms pass so the list rebinds after a filter click, then
            // collects the title of every row shown.
            val shown = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); (0 until list.childCount).map { (list.getChildAt(it).findViewById<TextView>(R.id.title)).text.toString() } }
            assertEquals(6, shown().size)
            // The correct filter leaves the two questions answered right, 1 and 5, checked by
            // title.
            filterItemCorrect.performClick()
            assertEquals(listOf("What is the outermost layer of the skin?", "What is the usual pH of healthy skin?"), shown())
            filterItemIncorrect.performClick()
            // The incorrect filter replaces the correct one rather than adding to it: the other 4
            // of the 6.
            assertEquals(4, shown().size)
            actionClose.performClick()
        }
        // Closing the stats leads back to the dashboard.
        run.idleUntilAt(R.id.dashboardFragment)
    }

    @Test
    fun explanationHiddenOutsideFullSupport() = AppRun().use { run ->
        run.openFreeTest(mode = 1)
        run.answer(0, last = false)
        // In mode 1 the explanation group stays hidden even after the page is answered.
        assertFalse(run.page(0)!!.binding!!.groupExplanation.isVisible)
    }

    /** Sets no Study card opens: a paid test for an unpaid user, and the timed set. */
    private fun AppRun.openSet(type: Int, test: Int) {
        registered().launch()
        idleUntilAt(R.id.dashboardFragment)
        // Drains the paygate the Study tab starts by itself for an unpaid user, so later checks of
        // started activities see only what the set opens.
        shadowOf(activity).nextStartedActivity
        // Opens the question screen through the generated directions instead of a Study card, with
        // 1, the given type and the test id in QuestParentFragmentArgs order.
        activity.findNavController(R.id.navigation).navigate(DashboardFragmentDirections.actionDashboardFragmentToQuestParentFragment(1, type, test))
    }

    @Test
    fun paidSetOpensThePaygateForAnUnpaidUser() = AppRun().use { run ->
        run.openSet(type = QuestParentFragment.ARG_GETTING_SCREEN_TYPE, test = 102)
        // peek leaves the intent queued, so the next line can still take it.
        run.idleUntil { shadowOf(run.activity).peekNextStartedActivity() != null }
        assertEquals(PaymentActivity::class.java.name, shadowOf(run.activity).nextStartedActivity.component!!.className)
        // The unpaid user gets no questions for the paid set.
        assertTrue(run.quest.viewModel.questions.isEmpty())
    }

    @Test
    fun timedSetRunsItsTwentyMinutes() = AppRun().use { run ->
        run.openSet(type = QuestParentFragment.ARG_TIMED_SCREEN_TYPE, test = -1)
        // The timed set counts down from 20 minutes; seeing 19:5x means the timer has started
        // ticking.
        run.idleUntil { run.page(0)?.binding?.timeValue?.text?.startsWith("19:5") == true }
        assertEquals(10, run.quest.viewModel.questions.size)
        // Advances the main looper's clock by five minutes, so 19:5x must turn into 14:5x.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        assertTrue(run.page(0)!!.binding!!.timeValue.text.startsWith("14:5"))
    }
}

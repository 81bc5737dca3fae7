/*
 * Seeds the single server user with a finished test and a day-by-day answer history, opens the
 * Stats tab, and checks every figure against those seeds. It then checks that the same stats were
 * written to the Room database. Percentages are compared through formatPercentValue, so the
 * expected strings use the app's own formatting.
 */
package com.ixbedor.exam.esthetician.module

import android.view.View
import com.ixbedor.exam.esthetician.AppRun
import com.ixbedor.exam.esthetician.R
import com.ixbedor.exam.esthetician.core.formatPercentValue
import com.ixbedor.exam.esthetician.launchRegistered
import com.ixbedor.exam.esthetician.module.dashboard.StatsFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.examapi.ExamApiServer.Answer
import stubs.examapi.ExamApiServer.UserTest
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/** The Stats tab fetches the full stats, stores them in Room and shows them. */
@RunWith(RobolectricTestRunner::class)
class StatsTest {

    @Test
    fun statsTabShowsTheFullStats() = AppRun().use { run ->
        val activity = run.launchRegistered()
        // On the server: a finished free test (6 of 6 right) yesterday and one wrong answer today.
        val user = run.examApi.users.values.single()
        user.tests += UserTest(99, 1, 101, (1..6).toList(), 0).apply { (1..6).forEach { answers[it] = true } }
        (1..6).forEach { user.answers += Answer(it, true, LocalDate.now().minusDays(1)) }
        user.answers += Answer(7, false, LocalDate.now())

        activity.findViewById<View>(R.id.stats_item).performClick()
        // The test treats the course list becoming visible as the sign that stats have loaded and
        // the screen is filled.
        run.idleUntil { activity.findViewById<View>(R.id.courseList)?.visibility == View.VISIBLE }
        // StatsFragment is looked up among the children of the current screen; single() fails if
        // the tab is missing or shown twice.
        val view = run.screen!!.childFragmentManager.fragments.filterIsInstance<StatsFragment>().single().getBinding()!!
        val pct = { value: Int -> run.app.formatPercentValue(value) }
        assertEquals(pct(100), view.currentProgressPercentValue.text)
        assertEquals(pct(50), view.passedValue.text)   // 1 of course 1's 2 tests
        // 6 of 7 is 85.7%, and the expected text is 85, so the value is cut off rather than
        // rounded. Likewise 7 of 12 is 58.3% and shows as 58.
        assertEquals(pct(85), view.correctValue.text)  // 6 of 7 answers
        assertEquals(pct(58), view.questionsValue.text) // 7 of 12 questions
        assertEquals("1", view.testValue.text)
        // Answers yesterday and today give a two-day streak, which is why the plural is taken for
        // quantity 2.
        assertEquals(run.app.resources.getQuantityString(R.plurals.plr__streak, 2, 2), view.streakValue.text)
        assertEquals("7", view.answeredValue.text)
        assertEquals("6", view.answerValue.text)
        assertEquals(2, view.courseList.adapter!!.itemCount)
        // The first value of the database flow shows that the fetched stats were stored and that
        // they record one test taken.
        assertEquals(1, runBlocking { run.app.database.fullStats.observe().first() }!!.main.testsTakenNum)
    }
}

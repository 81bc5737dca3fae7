/*
 * Gives a registered user one right answer dated today on the server, launches to the dashboard
 * and reads the Study tab. It checks the brief row in the database, then the course title, streak
 * and week row in the brief stats view. It also checks that the paygate started once and that the
 * free block shows. It ends by clicking a set card and checking the arguments the question screen
 * received.
 */
package com.ixbedor.exam.esthetician

import android.widget.TextView
import androidx.core.view.isVisible
import com.ixbedor.exam.esthetician.core.view.BriefWeekDayView
import com.ixbedor.exam.esthetician.module.dashboard.DashboardFragment
import com.ixbedor.exam.esthetician.module.dashboard.StudyFragment
import com.ixbedor.exam.esthetician.module.payment.PaymentActivity
import com.ixbedor.exam.esthetician.module.question.QuestParentFragment
import com.ixbedor.exam.esthetician.module.question.QuestParentFragmentArgs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.examapi.ExamApiServer
import java.time.LocalDate

/** The Study tab shows the brief stats, opens the paygate once and opens a set from a card. */
@RunWith(RobolectricTestRunner::class)
class StudyTest {

    @Test
    fun briefStatsShownAndCardsOpenSets() = AppRun().use { run ->
        run.registered()
        // Course 1, answered right, today: enough for a one-day streak on course 1.
        run.examApi.users[run.token]!!.answers += ExamApiServer.Answer(1, true, LocalDate.now())
        run.launch()
        run.idleUntilAt(R.id.dashboardFragment)
        // A lambda, so each call finds the current StudyFragment instead of keeping one from an
        // earlier layout.
        val study = { (run.screen as DashboardFragment).childFragmentManager.fragments.filterIsInstance<StudyFragment>().single() }
        // The brief row is written asynchronously, so the DAO is read with runBlocking until it
        // appears.
        run.idleUntil { runBlocking { run.app.database.brief.getAll() }.isNotEmpty() }
        val brief = runBlocking { run.app.database.brief.getAll() }.single()
        assertEquals(1, brief.courseId)
        assertEquals(1, brief.streak)
        val view = study().binding!!.briefStatsView
        run.idleUntil { view.findViewById<TextView>(R.id.courseTitle).text == "Skin Science" }
        assertEquals(run.app.getString(R.string.fmt__streak_days, 1), view.findViewById<TextView>(R.id.streakTime).text)
        // Today is the last day of the week row.
        assertEquals(1f, view.findViewById<BriefWeekDayView>(R.id.week7).findViewById<TextView>(R.id.weekTitle).alpha)
        // week1 is six days back with no answer, drawn at 0.25 alpha, while today is drawn at full
        // alpha.
        assertEquals(0.25f, view.findViewById<BriefWeekDayView>(R.id.week1).findViewById<TextView>(R.id.weekTitle).alpha)
        // Unpaid: the paygate opened by itself, once; the free block and an enabled free test show.
        assertEquals(PaymentActivity::class.java.name, shadowOf(run.activity).nextStartedActivity.component!!.className)
        // nextStartedActivity takes the intent off the queue, so a second read being null shows
        // the paygate started only once.
        assertNull(shadowOf(run.activity).nextStartedActivity)
        study().binding!!.apply {
            assertTrue(freeQuestsContainer.isVisible && actionGetFreeTest.isEnabled && !actionGetTest.isVisible)
            // Four set cards; position 1 opens the set checked below.
            assertEquals(4, list.adapter!!.itemCount)
            list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        }
        run.idleUntil { run.screen is QuestParentFragment }
        // The card passes -1 as the test, the same value openSet uses for the timed set.
        assertEquals(QuestParentFragmentArgs(1, 1, -1), QuestParentFragmentArgs.fromBundle(run.screen!!.requireArguments()))
    }
}

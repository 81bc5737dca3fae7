/*
 * Walks the whole registration flow for a fresh user with one step helper per screen: wait for the
 * destination, make the choice, drain the main looper, press the action. The checks then read the
 * three places the answers land: the selected course in the database, the ProfileMetaModel in
 * PreferencesManager and the profile the examApi server received.
 */
package com.ixbedor.exam.esthetician

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager
import com.ixbedor.exam.esthetician.repository.CoursesRepository
import com.weltarel.examiner.core.ui.AbsFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Registration walks its steps, keeps each answer and syncs the profile. */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {

    /**
     * Every step screen is an AbsFragment, so ids are looked up under its binding root.
     */
    private fun AppRun.view(id: Int): View = (screen as AbsFragment<*>).getBinding()!!.root.findViewById(id)
    /**
     * When the action is a wrapper holding an inner R.id.button, the inner button is clicked;
     * otherwise the view itself.
     */
    private fun AppRun.tap(id: Int) { view(id).let { it.findViewById<View>(R.id.button) ?: it }.performClick() }
    private fun AppRun.tapRow(position: Int) {
        // RecyclerView binds its rows after layout, so the row is waited for before it is clicked.
        idleUntil { (view(R.id.list) as RecyclerView).findViewHolderForAdapterPosition(position) != null }
        (view(R.id.list) as RecyclerView).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }
    /** At the step [at], answers with [pick] and moves on. */
    private fun AppRun.step(at: Int, pick: () -> Unit) {
        idleUntilAt(at)
        pick()
        // Lets the pick's effects settle on the main thread before the action reads them.
        shadowOf(Looper.getMainLooper()).idle()
        tap(R.id.action)
    }

    @Test
    fun walksTheStepsAndSyncsTheProfile() = AppRun().use { run ->
        PreferencesManager.isFeatureScreenPassed = true
        run.launch()
        run.idleUntilAt(R.id.featurePagerFragment)
        assertEquals(1, (run.view(R.id.pager) as ViewPager2).adapter!!.itemCount)
        run.tap(R.id.action)
        // Row 1 is the course with id 2, as the database check below shows.
        run.step(R.id.selectCoursesFragment) { run.tapRow(1) }
        run.step(R.id.assessmentExamDateFragment) {
            // DatePicker months start at 0, so updateDate(2031, 2, 14) picks 14 March 2031, which
            // is stored as "14/03/2031".
            run.view(R.id.dateTimeTV).performClick()
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { datePicker.updateDate(2031, 2, 14) }
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        run.step(R.id.selectGoalsFragment) { run.tapRow(2) }
        run.step(R.id.selectImproveFragment) { run.tapRow(0) }
        run.step(R.id.examModeFragment) { run.view(R.id.actionWithoutExpl).performClick() }
        // The second option is the one stored as time "10".
        run.step(R.id.selectTimeFragment) { run.view(R.id.action2).performClick() }
        // Progress 3 is stored as tests "4" below.
        run.step(R.id.selectTestCountFragment) { (run.view(R.id.seekbar) as SeekBar).progress = 3 }
        run.step(R.id.studyTimeFragment) { run.view(R.id.actionAtNoon).performClick() }
        run.idleUntilAt(R.id.personalAssessmentPreviewFragment)
        run.tap(R.id.action)
        run.idleUntilAt(R.id.dashboardFragment)
        // The profile is sent after the dashboard shows, so the flag is awaited before the checks.
        run.idleUntil { PreferencesManager.isSendRegProfileData }

        assertTrue(PreferencesManager.registrationPassed)
        // Only the chosen course is marked selected in the database.
        assertEquals(listOf(2), runBlocking { CoursesRepository.getDBCourses() }.filter { it.isSelected }.map { it.id })
        val app = run.app
        // goals and subTheme hold localized strings, so the expected values are read from
        // resources.
        assertEquals(PreferencesManager.ProfileMetaModel(course = 2, goals = app.getString(R.string.arg__extend_my_knowledge),
            subTheme = app.getString(R.string.arg__improve_1), mode = 1, exam = "14/03/2031", time = "10", tests = "4", study = 1),
            PreferencesManager.registrationStates)
        val profile = run.examApi.users[PreferencesManager.userToken]!!.profile
        // The server profile holds JSON values: string values keep their quotes in toString, while
        // numbers and the course array do not.
        assertEquals(listOf("[2]", "2", "1", "\"14/03/2031\"", "\"10\"", "\"4\"", "1"),
            listOf("course_ids", "current_application_course_id", "test_mode", "exam_date", "test_minutes", "test_number", "test_when")
                .map { profile[it].toString() })
    }
}

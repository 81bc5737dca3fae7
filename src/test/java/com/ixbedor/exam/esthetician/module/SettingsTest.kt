/*
 * Opens settings from the dashboard of a registered app, then changes exam mode and course and
 * checks each change both on screen and in the server's stored profile. The flow depends on screen
 * order: each sub-screen must close back to settings, because `settings` reads the binding from
 * whichever screen is current. The four link rows are checked by the path of the intent each one
 * starts. Back must then return to the dashboard.
 */
package com.ixbedor.exam.esthetician.module

import android.view.View
import com.ixbedor.exam.esthetician.AppRun
import com.ixbedor.exam.esthetician.R
import com.ixbedor.exam.esthetician.launchRegistered
import com.ixbedor.exam.esthetician.shown
import com.ixbedor.exam.esthetician.module.dashboard.StudyFragment
import com.ixbedor.exam.esthetician.module.register.ExamModeFragment
import com.ixbedor.exam.esthetician.module.register.SelectCoursesFragment
import com.ixbedor.exam.esthetician.module.settings.SettingsFragment
import com.ixbedor.exam.esthetician.repository.CoursesRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Settings: unlock, exam mode and course saved, links, back. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Test
    fun settingsChangesModeAndCourse() = AppRun().use { run ->
        val activity = run.launchRegistered()
        // StudyFragment is one of the dashboard's children, so waiting for it ensures the toolbar
        // action exists before the click.
        run.idleUntil { run.screen!!.childFragmentManager.fragments.any { it is StudyFragment } }
        activity.findViewById<View>(R.id.actionSettings).performClick()
        run.shown<SettingsFragment>()
        // This is a lambda, not a stored binding, so that each use reads the binding of the screen
        // shown at that moment, including after coming back from a sub-screen.
        val settings = { (run.screen as SettingsFragment).getBinding()!! }
        val modes = run.app.resources.getStringArray(R.array.array__exam_mode)
        assertEquals(View.VISIBLE, settings().actionUnlockPremium.visibility)
        assertEquals(View.GONE, settings().groupPremium.visibility)
        assertEquals(modes[0], settings().examModeValue.text)

        settings().actionExamMode.performClick()
        // Picks exam style and confirms. The asserts below expect stored mode 2 and the third
        // entry of the mode array, so the stored mode and the array index line up.
        run.shown<ExamModeFragment>().getBinding()!!.apply { actionExamStyle.performClick(); action.findViewById<View>(R.id.button).performClick() }
        run.shown<SettingsFragment>()
        // single() also checks that registration left exactly one user on the server.
        val profile = run.examApi.users.values.single().profile
        assertEquals(2, profile["test_mode"].asInt)
        assertEquals(modes[2], settings().examModeValue.text)

        // The course title is filled in after loading, so the test waits for it before opening the
        // course picker.
        run.idleUntil { settings().courseTitle.text == "Skin Science" }
        settings().actionSelectCourse.performClick()
        val courses = run.shown<SelectCoursesFragment>().getBinding()!!
        // Rows bind only after layout, so the test waits for the holder at position 1. The asserts
        // below show that this is course id 2.
        run.idleUntil { courses.list.findViewHolderForAdapterPosition(1) != null }
        courses.list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        courses.action.findViewById<View>(R.id.button).performClick()
        run.shown<SettingsFragment>()
        assertEquals(2, runBlocking { CoursesRepository.getActiveCourse() }!!.id)
        assertEquals(2, profile["current_application_course_id"].asInt)

        // Each click starts one activity, and nextStartedActivity hands them back in order, so
        // each path pairs with the row that started it.
        val links = listOf(settings().actionRateUs, settings().actionContacts, settings().actionTerms, settings().actionPrivacy).map {
            it.performClick()
            shadowOf(activity).nextStartedActivity.data!!.path
        }
        assertEquals(listOf("/store/apps/details", "/contact", "/terms", "/policy"), links)
        settings().actionBack.performClick()
        run.idleUntilAt(R.id.dashboardFragment)
    }
}

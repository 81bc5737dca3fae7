/*
 * Covers the splash: its status text stepping through array__initial_status, the dialogs shown
 * when the start fails and their retries, and routing by what PreferencesManager and the Otter
 * client hold. Each routing case calls launch again on the same AppRun after storing more, so the
 * order of those changes matters.
 */
package com.ixbedor.exam.esthetician

import android.view.View
import androidx.fragment.app.DialogFragment
import com.android.billingclient.api.StandInStore
import com.ixbedor.exam.esthetician.core.dialog.NetworkUnavailableDialog
import com.ixbedor.exam.esthetician.core.dialog.RequestErrorDialog
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager.ProfileMetaModel
import com.quavitor.analytics.OtterAnalyticsClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.examapi.ExamApiServer

/** The splash registers the install, steps its status and routes. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {

    /**
     * Reads the splash's status text, so this works only while the screen is NavigationFragment.
     */
    private val AppRun.status get() = (screen as NavigationFragment).getBinding()!!.splashStatus.text

    @Test
    fun newUserGoesToTheFeaturePager() = AppRun().use { run ->
        run.launch()
        val steps = run.app.resources.getStringArray(R.array.array__initial_status)
        // Right after launch the status shows the first step; the wait then expects the third one,
        // index 2.
        assertEquals(steps[0], run.status)
        run.idleUntil { run.status == steps[2] }
        run.idleUntilAt(R.id.featurePagerFragment)
        // A new user reaches the pager with no token stored yet.
        assertFalse(PreferencesManager.hasUserToken)
    }

    /** Waits for the splash's dialog [tag] and presses the retry of the oldest dialog there. */
    private fun AppRun.retry(tag: String) {
        // Waits for the tagged dialog to be resumed, then presses the first DialogFragment in the
        // list, which after a recreate is not necessarily the instance found by the tag.
        idleUntil { (screen?.childFragmentManager?.findFragmentByTag(tag) as? DialogFragment)?.isResumed == true }
        // The dialog must still sit over the splash and not after navigation.
        assertEquals(R.id.navigationFragment, destination)
        screen!!.childFragmentManager.fragments.filterIsInstance<DialogFragment>().first().requireView().findViewById<View>(R.id.action).performClick()
    }

    @Test
    fun failedStartsRetryFromTheirDialogs() {
        AppRun(online = false).use { run ->
            run.launch()
            run.idleUntil { run.screen?.childFragmentManager?.findFragmentByTag(NetworkUnavailableDialog.TAG) != null }
            run.recreate() // a rotation: the dialog restored without its action must not stay in the way
            run.online = true
            run.retry(NetworkUnavailableDialog.TAG)
            run.showPage() // the retry registers the install again
            run.idleUntilAt(R.id.featurePagerFragment)
        }
        // The next start: registered, but the billing check fails, so the client is not ready.
        StandInStore.available = false
        try {
            AppRun().use { run ->
                run.launch()
                run.idleUntil { run.screen?.childFragmentManager?.findFragmentByTag(RequestErrorDialog.TAG) != null }
                StandInStore.available = true
                run.retry(RequestErrorDialog.TAG)
                run.idleUntilAt(R.id.featurePagerFragment)
            }
        } finally {
            // Reset in finally because the flag is not tied to a run, and later tests expect an
            // available store.
            StandInStore.available = true
        }
    }

    @Test
    fun routesByWhatTheAppStored() = AppRun().use { run ->
        val routeTo = { id: Int -> run.launch(); run.idleUntilAt(id) }
        routeTo(R.id.featurePagerFragment)
        // The Otter client links a user whose course the server knows: users/show, then the dashboard.
        run.examApi.users["known"] = ExamApiServer.User("known").apply { profile.addProperty("current_application_course_id", 1) }
        OtterAnalyticsClient.instance.storage.internalUserID = "known"
        routeTo(R.id.dashboardFragment)
        // The linked id becomes the stored token.
        assertEquals("known", PreferencesManager.userToken)
        // Cleared so the routes that follow depend only on PreferencesManager.
        OtterAnalyticsClient.instance.storage.internalUserID = null
        routeTo(R.id.selectCoursesFragment) // token, no registration step filled
        PreferencesManager.registrationStates = ProfileMetaModel(course = 1, exam = "2030-01-01", goals = "g", subTheme = "s", mode = 1, time = "10", tests = "10", study = 1)
        // Every step filled but registration not passed leads to the preview.
        routeTo(R.id.personalAssessmentPreviewFragment)
        PreferencesManager.registrationPassed = true
        // Registration passed without the exam-date flag leads back to the date step.
        routeTo(R.id.assessmentExamDateFragment)
        PreferencesManager.isExamDateScreenPassed = true
        // With both flags set the route is the dashboard.
        routeTo(R.id.dashboardFragment)
    }
}

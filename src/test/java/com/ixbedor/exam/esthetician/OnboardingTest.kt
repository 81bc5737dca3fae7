/*
 * Walks the three onboarding pages by clicking the pager's action button, and turns the network
 * off just before the last click to reach the failure path. It then retries online. The checks end
 * in the stored PreferencesManager flag and in the examApi server, whose users map must hold
 * exactly the token the app saved.
 */
package com.ixbedor.exam.esthetician

import android.view.View
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager
import com.ixbedor.exam.esthetician.module.onboard.FeaturePagerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The feature pager pages on (also after a rotation) and its last page creates the user token. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    /**
     * Casts the current screen, so this works only while the pager fragment is shown; it is read
     * again on each use because a recreate replaces the fragment.
     */
    private val AppRun.pager get() = (screen as FeaturePagerFragment).getBinding()!!

    @Test
    fun pagesOnThenCreatesTheUser() = AppRun().use { run ->
        run.launch()
        run.idleUntilAt(R.id.featurePagerFragment)
        run.recreate() // a rotation: the system recreates the pages
        run.idleUntilAt(R.id.featurePagerFragment)
        assertEquals(3, run.pager.pager.adapter!!.itemCount)
        repeat(3) { page ->
            run.idleUntil { run.pager.pager.currentItem == page }
            // Going offline only before the third click keeps the first two page turns local and
            // makes the last one the network call.
            if (page == 2) run.online = false
            run.pager.action.findViewById<View>(R.id.button).performClick()
        }
        // Offline, the user is not created: a toast, and the button is ready for a retry.
        run.idleUntil { ShadowToast.getTextOfLatestToast() == run.app.getString(R.string.arg__check_network) }
        // isStartProcess false means the button left its busy state after the failure.
        assertFalse(run.pager.action.isStartProcess)
        run.online = true
        run.pager.action.findViewById<View>(R.id.button).performClick()
        run.idleUntilAt(R.id.selectCoursesFragment)
        assertTrue(PreferencesManager.isFeatureScreenPassed)
        // A set with one token also shows that only one user exists on the server, created by the
        // online retry.
        assertEquals(setOf(PreferencesManager.userToken), run.examApi.users.keys)
    }
}

package com.ixbedor.exam.esthetician

import com.ixbedor.exam.esthetician.core.dialog.NetworkUnavailableDialog
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 1: the splash registers the install, steps its status and routes. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {

    private val AppRun.status get() = (screen as NavigationFragment).getBinding()!!.splashStatus.text

    @Test
    fun newUserGoesToTheFeaturePager() = AppRun().use { run ->
        run.launch()
        val steps = run.app.resources.getStringArray(R.array.array__initial_status)
        assertEquals(steps[0], run.status)
        run.idleUntil { run.status == steps[2] }
        run.idleUntilAt(R.id.featurePagerFragment)
        assertFalse(PreferencesManager.hasUserToken)
    }

    @Test
    fun offlineShowsTheNetworkDialog() = AppRun(online = false).use { run ->
        run.launch()
        run.idleUntil { run.screen!!.childFragmentManager.findFragmentByTag(NetworkUnavailableDialog.TAG) != null }
        assertEquals(R.id.navigationFragment, run.destination)
    }
}

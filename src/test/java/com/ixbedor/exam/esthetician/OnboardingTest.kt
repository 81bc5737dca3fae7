package com.ixbedor.exam.esthetician

import android.view.View
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager
import com.ixbedor.exam.esthetician.module.onboard.FeaturePagerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 2: the feature pager pages on and its last page creates the user token. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    private val AppRun.pager get() = (screen as FeaturePagerFragment).getBinding()!!

    @Test
    fun pagesOnThenCreatesTheUser() = AppRun().use { run ->
        run.launch()
        run.idleUntilAt(R.id.featurePagerFragment)
        assertEquals(3, run.pager.pager.adapter!!.itemCount)
        repeat(3) { page ->
            run.idleUntil { run.pager.pager.currentItem == page }
            run.pager.action.findViewById<View>(R.id.button).performClick()
        }
        run.idleUntilAt(R.id.selectCoursesFragment)
        assertTrue(PreferencesManager.isFeatureScreenPassed)
        assertEquals(setOf(PreferencesManager.userToken), run.examApi.users.keys)
    }
}

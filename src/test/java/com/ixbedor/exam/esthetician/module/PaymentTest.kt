package com.ixbedor.exam.esthetician.module

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.StandInStore
import com.ixbedor.exam.esthetician.AppRun
import com.ixbedor.exam.esthetician.R
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager
import com.ixbedor.exam.esthetician.launchRegistered
import com.ixbedor.exam.esthetician.module.dashboard.StudyFragment
import com.ixbedor.exam.esthetician.module.payment.PaymentActivity
import com.quavitor.analytics.OtterAnalyticsClient
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 9: the paygate the study tab opens shows two plans; a purchase is cancelled unless let through. */
@RunWith(RobolectricTestRunner::class)
class PaymentTest {

    private fun AppRun.openPaygate(): PaymentActivity {
        val activity = launchRegistered()
        idleUntil { screen!!.childFragmentManager.fragments.any { it is StudyFragment } }
        // The study tab opens the paygate once by itself for an unpaid user.
        val intent = shadowOf(activity).nextStartedActivity
        return Robolectric.buildActivity(PaymentActivity::class.java, intent).setup().get()
    }

    private val PaymentActivity.prices get() = listOf(binding.payOne, binding.payTwo).map { it.findViewById<TextView>(R.id.captionDiv).text.toString() }

    @Test
    fun purchaseIsCancelledUnlessLetThrough() = AppRun().use { run ->
        val pay = run.openPaygate()
        run.idleUntil { pay.binding.scrollView.visibility == View.VISIBLE }
        assertEquals(listOf("\$9.99", "\$39.99"), pay.prices)
        assertEquals(2, runBlocking { run.app.database.payment.observe().first() }!!.options.size)

        pay.binding.payOne.performClick()
        pay.binding.continueBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(pay.isFinishing)
        assertEquals(0, run.otter.users.values.single().receipts.size)

        StandInStore.letNextPurchaseThrough()
        pay.binding.continueBtn.performClick()
        run.idleUntil { pay.isFinishing }
        assertEquals(1, run.otter.users.values.single().receipts.size)
        assertFalse(OtterAnalyticsClient.instance.isPaidAccessAvailable) // the receipt is refused
        assertTrue(run.app.firebaseAnalytics.events.any { it.first == "client_subscription_or_purchase" })
        assertEquals(setOf(PreferencesManager.analyticalUserId), run.examApi.users.keys) // logged in under the analytics id
        val study = run.screen!!.childFragmentManager.fragments.filterIsInstance<StudyFragment>().single().getBinding()!!
        assertEquals(View.VISIBLE, study.actionGetTest.visibility)
    }
}

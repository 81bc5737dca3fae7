/*
 * Builds PaymentActivity from the intent the Study tab starts by itself for an unpaid user, then
 * drives it against StandInStore, the Otter server and examApi. The first test checks the two
 * plans and the links, then a cancelled purchase, then one let through with its effects. The
 * second checks the screen with billing unavailable, then the request error dialog after a
 * recreate.
 */
package com.ixbedor.exam.esthetician.module

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.StandInStore
import com.ixbedor.exam.esthetician.AppRun
import com.ixbedor.exam.esthetician.R
import com.ixbedor.exam.esthetician.core.dialog.RequestErrorDialog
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

/** The paygate: two plans, purchase cancelled unless let through, failure branches. */
@RunWith(RobolectricTestRunner::class)
class PaymentTest {

    /** The intent of the paygate the study tab opens once by itself for an unpaid user. */
    private fun AppRun.paygateIntent(): Intent {
        // Launching registered makes the Study tab start the paygate; the intent is taken only
        // once the tab exists.
        val activity = launchRegistered()
        idleUntil { screen!!.childFragmentManager.fragments.any { it is StudyFragment } }
        // This removes the intent from the queue, so it can be taken only once.
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * Builds the activity by hand because Robolectric records an activity start without running
     * the new activity.
     */
    private fun AppRun.openPaygate(intent: Intent = paygateIntent()) = Robolectric.buildActivity(PaymentActivity::class.java, intent).setup().get()

    @Test
    fun purchaseIsCancelledUnlessLetThrough() = AppRun().use { run ->
        val pay = run.openPaygate()
        run.idleUntil { pay.binding.scrollView.visibility == View.VISIBLE }
        // payOne and payTwo each show their price in their captionDiv text.
        assertEquals(listOf("\$39.99", "\$9.99"), listOf(pay.binding.payOne, pay.binding.payTwo).map { it.findViewById<TextView>(R.id.captionDiv).text.toString() })
        // The two options are also kept in the database.
        assertEquals(2, runBlocking { run.app.database.payment.observe().first() }!!.options.size)
        // Each link click starts a view intent; only its URL path is compared.
        val links = listOf(pay.binding.actionTerms, pay.binding.actionPrivacy).map { it.performClick(); shadowOf(pay).nextStartedActivity.data!!.path }
        assertEquals(listOf("/terms", "/policy"), links)

        pay.binding.payOne.performClick()
        pay.binding.continueBtn.performClick()
        // Drains the main looper so the purchase result is handled before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        // Without being let through the purchase is cancelled: the paygate stays open and no
        // receipt reaches the server.
        assertFalse(pay.isFinishing)
        assertEquals(0, run.otter.users.values.single().receipts.size)

        // Only the next purchase goes through, so the click below is the one that succeeds.
        StandInStore.letNextPurchaseThrough()
        pay.binding.continueBtn.performClick()
        // The paygate finishes on its own after a purchase that goes through.
        run.idleUntil { pay.isFinishing }
        assertEquals(1, run.otter.users.values.single().receipts.size)
        assertFalse(OtterAnalyticsClient.instance.isPaidAccessAvailable) // the receipt is refused
        assertEquals(setOf(PreferencesManager.analyticalUserId), run.examApi.users.keys) // login
        assertEquals(View.VISIBLE, run.activity.findViewById<View>(R.id.actionGetTest).visibility) // the premium broadcast
    }

    @Test
    fun billingUnavailableAndRequestErrors() = AppRun().use { run ->
        val intent = run.paygateIntent()
        // Set after taking the intent, so only the paygate meets an unavailable store.
        StandInStore.available = false
        try {
            val pay = run.openPaygate(intent)
            run.idleUntil { pay.binding.serviceUnavailable.visibility == View.VISIBLE }
            assertEquals(View.GONE, pay.binding.scrollView.visibility)
        } finally {
            // Reset in finally because the flag is not tied to a run.
            StandInStore.available = true
        }
        PreferencesManager.userToken = "unknown" // the paygate request is refused
        val paygate = Robolectric.buildActivity(PaymentActivity::class.java, intent).setup()
        val dialog = { paygate.get().supportFragmentManager.fragments.filterIsInstance<RequestErrorDialog>().firstOrNull() }
        // Waits for the dialog's view before the recreate, so the dialog is restored from saved
        // state.
        run.idleUntil { dialog()?.view != null }
        val pay = paygate.recreate().get() // a rotation: the restored dialog has lost its action and label
        shadowOf(Looper.getMainLooper()).idle()
        run.idleUntil { dialog()?.view != null }
        val action = dialog()!!.requireView().findViewById<TextView>(R.id.action)
        // After the recreate the action reads OK, and its click finishes the paygate.
        assertEquals(pay.getString(android.R.string.ok), action.text)
        action.performClick()
        assertTrue(pay.isFinishing)
    }
}

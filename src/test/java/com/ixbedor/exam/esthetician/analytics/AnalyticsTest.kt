/*
 * Starts an OtterServer and a new OtterAnalyticsClient, registers an install inside a WebView
 * container and links an internal id. It checks that AnalyticsHelper.syncInternalUser and
 * FacebookAnalytics.syncUserID carry that id to PreferencesManager, Amplitude and AppEventsLogger.
 * Last, it checks that a Branch purchase event is logged.
 */
package com.ixbedor.exam.esthetician.analytics

import android.webkit.WebView
import android.widget.FrameLayout
import com.facebook.appevents.AppEventsLogger
import com.ixbedor.exam.esthetician.App
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager
import com.quavitor.analytics.OtterAnalyticsClient
import com.quavitor.analytics.waitFor
import io.branch.referral.util.BranchEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.otter.OtterServer

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
	private val server = OtterServer("test-key")

	@After
	fun stop() = server.close()

	@Test
	fun helpersReachEveryAnalyticsClient() {
		val app = App.instance
		// Clears the client's static created field through reflection, so instance builds a new
		// client for this test's server.
		OtterAnalyticsClient::class.java.getDeclaredField("created").apply { isAccessible = true }.set(null, null)
		val client = OtterAnalyticsClient.instance
		client.init(app, "test-key", server.url)
		val container = FrameLayout(app)
		var synced = false
		client.registerInstallation(container, "android-1", null) {
			// a linked internal id (kept by the server, back in payment data) goes to the analytics clients
			client.setInternalUserID("linked-7") { AnalyticsHelper.syncInternalUser { synced = true } }
		}
		// The registration carries on only after the page in the WebView the client added to the
		// container is shown.
		OtterServer.showPage(container.getChildAt(0) as WebView)
		// Blocks until the callback chain ends in the synced flag.
		waitFor { synced }

		// The internal id the server stored for this anonymous user is the one every client must
		// end up holding.
		val internal = server.users.getValue(client.anonymousUserID!!).internalId
		assertEquals(internal, PreferencesManager.analyticalUserId)
		FacebookAnalytics.syncUserID(internal)
		// Amplitude and Facebook apply the id on their own worker threads
		val end = System.currentTimeMillis() + 5_000
		// Polls in 10 ms steps for at most 5 000 ms, until both ids are set.
		while ((app.amplitudeAnalytics.userId == null || AppEventsLogger.getUserID() != internal) && System.currentTimeMillis() < end) Thread.sleep(10)
		assertEquals(internal, app.amplitudeAnalytics.userId)
		assertEquals(internal, AppEventsLogger.getUserID())

		BranchAnalytics.loggedPurchase()
		// BranchEvent.logged keeps the event names in order; the last one must be the purchase.
		assertEquals("CLIENT_SUBSCRIBE_OR_PURCHASE", BranchEvent.logged.last())
	}
}

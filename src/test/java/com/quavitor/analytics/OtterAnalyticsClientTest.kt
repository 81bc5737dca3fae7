/*
 * Tests OtterAnalyticsClient, reached through its static instance, against an OtterServer and a
 * billing store whose availability a test can switch. fresh() clears the private static `created`
 * field by reflection and re-inits the instance with the same context, which the tests use as an
 * app restart over the same storage. stop() turns the store back on so a test that disabled
 * billing does not leak into the next one. register() must run before anything that reads `user`,
 * and result() turns each callback call into a value by running the main looper until the callback
 * fires.
 */
package com.quavitor.analytics

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.StandInStore
import com.google.gson.Gson
import com.ixbedor.exam.esthetician.service.FirebasePushService
import com.quavitor.analytics.core.models.Attribution
import com.quavitor.analytics.network.models.response.ReceiptResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.otter.OtterServer
import java.net.InetAddress
import java.net.ServerSocket
import java.util.Locale
import kotlin.concurrent.thread

/** Runs the main looper until [what] holds; fails after ten seconds. */
internal fun waitFor(what: () -> Boolean) {
	// The ten-second deadline turns a callback that never arrives into a failure instead of a test
	// that hangs.
	val end = System.currentTimeMillis() + 10_000
	while (!what()) {
		check(System.currentTimeMillis() < end) { "timed out" }
		// Robolectric runs tasks posted to the main looper only when it is idled here. The short
		// sleep gives other threads time to post their results between checks.
		shadowOf(Looper.getMainLooper()).idle()
		Thread.sleep(5)
	}
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OtterAnalyticsClientTest {
	private val key = "test-key"
	private val server = OtterServer(key)
	private val context: Application = ApplicationProvider.getApplicationContext()
	private lateinit var client: OtterAnalyticsClient

	@Before
	fun start() {
		client = fresh()
	}

	@After
	fun stop() {
		StandInStore.available = true
		server.close()
	}

	/** A new client over the same storage, as after a restart of the app. */
	private fun fresh(url: String = server.url): OtterAnalyticsClient {
		// Setting the static field to null before reading instance gives each call a newly
		// initialised client instead of the one left by the last call.
		OtterAnalyticsClient::class.java.getDeclaredField("created").apply { isAccessible = true }.set(null, null)
		return OtterAnalyticsClient.instance.apply { init(context, key, url) }
	}

	private fun register(): FrameLayout {
		val container = FrameLayout(context)
		var done = false
		// Registration adds a WebView to the container; OtterServer.showPage drives that page, and
		// the callback sets done once registration completes.
		client.registerInstallation(container, "android-1", null) { done = true }
		OtterServer.showPage(container.getChildAt(0) as WebView)
		waitFor { done }
		return container
	}

	/**
	 * The loop waits for a non-null value, so T must be a type whose results are never null.
	 */
	private fun <T> result(call: ((T) -> Unit) -> Unit): T {
		var value: T? = null
		call { value = it }
		waitFor { value != null }
		return value!!
	}

	/**
	 * The server's record is found by the client's anonymous id, so this works only after
	 * register().
	 */
	private val user get() = server.users.getValue(client.anonymousUserID!!)

	@Test
	fun registrationThenUserCallsReachTheServer() {
		assertFalse(client.isAppRegistered)
		val container = register()
		assertTrue(client.isClientReady)
		// Once registration has finished, the WebView is gone from the container.
		assertEquals(0, container.childCount)
		assertEquals("android-1", user.install["platform_instance_identifier"])

		assertTrue(result { client.setUserID("ext-7", it) })
		assertEquals("ext-7", user.externalId)
		assertEquals(user.internalId, client.internalUserID)
		assertEquals(user.userId, client.userID)

		assertTrue(result { client.setUserProperties(mapOf("age" to "30"), it) })
		assertEquals("30", user.parameters["age"])
		assertTrue(result<Boolean> { client.setAttribution(Attribution.Ads("search", "spring"), it) })
		assertEquals("spring", user.attribution!!["campaign"])
		assertTrue(result { client.forceSync(true, it) })
		// After forceSync the server holds the currency among the user parameters.
		assertEquals("USD", user.parameters["currency"])
	}

	@Test
	fun aConnectionDroppedByTheServerFailsTheCall() {
		register()
		// A server that takes each connection and closes it without an answer.
		ServerSocket(0, 50, InetAddress.getLoopbackAddress()).use { dropping ->
			thread(isDaemon = true) { runCatching { while (true) dropping.accept().close() } }
			// On a daemon thread, the socket accepts each connection and closes it at once. When
			// use closes the socket, accept throws, runCatching absorbs the error, and the thread
			// ends. The new client is pointed at this port.
			client = fresh("http://127.0.0.1:${dropping.localPort}")
			assertFalse(result { client.setUserProperties(mapOf("age" to "30"), it) })
			assertFalse(result<Boolean> { client.setAttribution(Attribution.Ads("search", "spring"), it) })
		}
	}

	@Test
	fun englishInARegionWithoutCurrencyIsTakenAsTheUs() {
		for (region in listOf("001", "AQ")) { // the world: no ISO country; Antarctica: no currency
			// The locale is set before fresh() so the new client sees it.
			context.resources.configuration.setLocale(Locale("en", region))
			client = fresh()
			// Both regions fall back to USD and US, with the language alone as the locale.
			assertEquals(mapOf("currency" to "USD", "store_country" to "US", "locale" to "en"), client.storage.shortDeviceData)
		}
	}

	@Test
	fun purchaseLetThroughIsSentAndRefusedByTheReceiptCheck() {
		register()
		val billing = client.googleBilling
		billing.onBillingSetupFinished = {}
		billing.startConnection()
		// Setup finishes asynchronously, so the test waits for isReady before asking for product
		// details.
		waitFor { billing.isReady }
		val details = kotlinx.coroutines.runBlocking { billing.getDetailsResult(listOf("premium_lifetime"), BillingClient.SkuType.INAPP) }!!.skuDetailsList!!.single()
		var purchase: Purchase? = null
		billing.onPurchasesUpdated = { _, purchases -> purchase = purchases?.single() }
		// The next purchase flow completes and hands one purchase to onPurchasesUpdated.
		StandInStore.letNextPurchaseThrough()
		billing.launchFlow(Robolectric.buildActivity(Activity::class.java).setup().get(), details)
		waitFor { purchase != null }

		// savePurchase reports success even though the receipt check leaves the product not valid
		// below, so sending and validating are separate outcomes.
		assertTrue(result { client.savePurchase(purchase!!, details, it) })
		assertEquals(listOf(client.storage.receipt), user.receipts)
		// The price is a Double, compared within 0.001.
		assertEquals(39.99, user.prices.single()["price"] as Double, 0.001)
		assertEquals(listOf("premium_lifetime"), client.usedProducts!!.google)
		assertFalse(client.nonConsumables!!.google.single().valid)
		assertFalse(client.isPaidAccessAvailable)
	}

	@Test
	fun pushTokenIsStoredAndSentOnlyWhenStoredReceiptsGivePaidAccess() {
		register()
		val push = Robolectric.buildService(FirebasePushService::class.java).create().get()
		push.onNewToken("token-1")
		assertEquals("token-1", client.pushNotificationToken)
		assertFalse(client.isPaidAccessAvailable)

		val paid = """{"internal_user_id":"i","subscriptions":{"apple_app_store":[],"google_play":[{"product_id":"p","valid":true,"expiration":"","status":1,"renewing":true}]},
			"non_consumables":{"apple_app_store":[],"google_play":[]},"used_products":{}}"""
		// A valid Google subscription is written straight into storage. fresh() then reads it as a
		// restart would, which grants paid access without the server.
		client.storage.setPaymentsData(Gson().fromJson(paid, ReceiptResponse::class.java))
		client = fresh()
		assertTrue(client.isPaidAccessAvailable)
		// token-1 was never sent, because paid access was not yet available when it arrived.
		assertNull(user.pushKey)
		push.onNewToken("token-2")
		// The push key reaches the server asynchronously, so the test waits for it.
		waitFor { user.pushKey == "token-2" }
		assertEquals("token-2", client.pushNotificationToken)
	}

	@Test
	fun billingUnavailableLeavesTheClientRegisteredButNotReady() {
		register()
		// Billing is switched off before fresh(), so the new client fails at billing while the
		// registration stored earlier keeps isAppRegistered true.
		StandInStore.available = false
		var told = false
		client = fresh()
		// The init listener is told even when setup does not reach ready.
		client.addOnInitListener { told = true }
		waitFor { told }
		assertTrue(client.isAppRegistered)
		assertFalse(client.isClientReady)

		StandInStore.available = true
		told = false
		// reInit retries with billing back on, and the listener is told again.
		client.reInit()
		waitFor { told }
		assertTrue(client.isClientReady)
	}
}

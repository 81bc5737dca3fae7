/*
 * STAND-IN for Google Play Billing (com.android.billingclient:billing 4 + billing-ktx), a service
 * these machines lack. It holds only the members the app calls. It connects (unless a test made
 * StandInStore.available false), holds no purchase history, answers product details from
 * StandInStore.catalogue and answers every purchase as cancelled, unless a test has called
 * StandInStore.letNextPurchaseThrough(). Results arrive on the main looper, as the real service's do.
 */
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * Keeps connection state in isReady, which every query, purchase, consume and acknowledge checks
 * first. Listener callbacks are posted to the main looper, while the suspend extensions answer at
 * once instead of waiting on the service.
 */
class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val BILLING_UNAVAILABLE = 3
        const val ERROR = 6
        const val ITEM_NOT_OWNED = 8
    }

    object SkuType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    @Volatile
    var isReady = false
        private set

    private val main = Handler(Looper.getMainLooper())

    fun startConnection(listener: BillingClientStateListener) {
        main.post {
            val code = if (StandInStore.available) BillingResponseCode.OK else BillingResponseCode.BILLING_UNAVAILABLE
            isReady = code == BillingResponseCode.OK
            listener.onBillingSetupFinished(BillingResult(code))
        }
    }

    fun endConnection() {
        isReady = false
    }

    /**
     * The activity is ignored and no purchase screen opens, unlike the library; the outcome comes
     * from StandInStore.buy alone.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!isReady) return BillingResult(BillingResponseCode.SERVICE_DISCONNECTED)
        val purchase = StandInStore.buy(params.skuDetails)
        main.post {
            if (purchase == null) listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null)
            else listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), mutableListOf(purchase))
        }
        return BillingResult(BillingResponseCode.OK)
    }

    fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        val result = consume(params)
        main.post { listener.onConsumeResponse(result.billingResult, result.purchaseToken) }
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        val result = acknowledge(params)
        main.post { listener.onAcknowledgePurchaseResponse(result) }
    }

    internal fun details(params: SkuDetailsParams): SkuDetailsResult =
        if (!isReady) SkuDetailsResult(BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), null)
        else SkuDetailsResult(
            BillingResult(BillingResponseCode.OK),
            params.skusList.mapNotNull { StandInStore.catalogue[it] }.filter { it.type == params.skuType }
        )

    internal fun history(): PurchaseHistoryResult =
        if (!isReady) PurchaseHistoryResult(BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), null)
        else PurchaseHistoryResult(BillingResult(BillingResponseCode.OK), emptyList())

    /** A purchase the stand-in let through is consumed once; any other token is not owned. */
    internal fun consume(params: ConsumeParams) = ConsumeResult(
        BillingResult(if (isReady && StandInStore.owned.remove(params.purchaseToken)) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED),
        params.purchaseToken
    )

    internal fun acknowledge(params: AcknowledgePurchaseParams) =
        BillingResult(if (isReady && params.purchaseToken in StandInStore.owned) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED)

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        fun enablePendingPurchases() = this

        // Checks nothing, unlike the library's build(), which throws if enablePendingPurchases()
        // was not called or no listener was set.
        fun build() = BillingClient(listener)
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)
    }
}

suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult = details(params)

suspend fun BillingClient.queryPurchaseHistory(skuType: String): PurchaseHistoryResult = history()

suspend fun BillingClient.consumePurchase(params: ConsumeParams): ConsumeResult = consume(params)

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult = acknowledge(params)

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

fun interface SkuDetailsResponseListener {
    fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?)
}

fun interface ConsumeResponseListener {
    fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}

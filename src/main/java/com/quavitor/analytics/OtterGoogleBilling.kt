/*
 * Wraps a Google Play Billing client that uses the SkuDetails API, so the app can connect, launch
 * purchases, consume or acknowledge them, and collect past purchases with their prices.
 * startConnection must run first: it builds the client, registers this object as the listener for
 * purchase updates and connection state, and stores the client. Every other method calls through
 * that nullable client, so before connection each one yields null or does nothing. Billing
 * callbacks are forwarded to the settable lambda fields. execHistories reads subscription and then
 * in-app history, looks up SKU details for those SKUs, and pairs each price with the base64 of the
 * matching history record's JSON.
 */
package com.quavitor.analytics

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.android.billingclient.api.SkuDetailsResult
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryPurchaseHistory
import com.android.billingclient.api.querySkuDetails
import com.quavitor.analytics.core.getPriceNumber
import com.quavitor.analytics.core.toBase64
import com.quavitor.analytics.network.models.client.StoreProductPrice

class OtterGoogleBilling(
    private val context: Context,
) : BillingClientStateListener,
    PurchasesUpdatedListener,
    SkuDetailsResponseListener {
    data class PurchaseHistory(
        val receipt: String,
        val product: StoreProductPrice,
    )

    /**
     * Stays null until startConnection runs; because every call uses a safe call, suspend methods
     * return null and callback variants never run their block before that.
     */
    private var billing: BillingClient? = null

    val isReady: Boolean
        get() = billing?.isReady ?: false

    var onBillingServiceDisconnected: (() -> Unit)? = null
    var onBillingSetupFinished: ((BillingResult) -> Unit)? = null
    var onPurchasesUpdated: ((BillingResult, List<Purchase>?) -> Unit)? = null
    var onSkuDetailsResponse: ((BillingResult, List<SkuDetails>?) -> Unit)? = null

    /**
     * The explicit JVM names are needed because the setters generated for the matching var
     * properties would otherwise have the same JVM signatures as these functions.
     */
    @JvmName("setupFinishedHook") fun setOnBillingSetupFinished(hook: (BillingResult) -> Unit) { onBillingSetupFinished = hook }
    @JvmName("purchasesUpdatedHook") fun setOnPurchasesUpdated(hook: (BillingResult, List<Purchase>?) -> Unit) { onPurchasesUpdated = hook }

    suspend fun querySkuDetail(params: SkuDetailsParams) = billing?.querySkuDetails(params)

    suspend fun consumePurchase(purchase: Purchase) =
        billing?.consumePurchase(
            ConsumeParams
                .newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build(),
        )

    fun consumePurchase(
        purchase: Purchase,
        block: (BillingResult) -> Unit,
    ) {
        billing?.consumeAsync(
            ConsumeParams
                .newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build(),
        ) { billingResult: BillingResult, _ ->
            block(billingResult)
        }
    }

    /**
     * Returns null both when there is no client and when the purchase is not in the PURCHASED
     * state or is already acknowledged, so a null result does not tell the caller which of these
     * cases happened.
     */
    suspend fun acknowledgePurchase(purchase: Purchase) =
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
            billing?.acknowledgePurchase(
                AcknowledgePurchaseParams
                    .newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build(),
            )
        } else {
            null
        }

    fun acknowledgePurchase(
        purchase: Purchase,
        block: (BillingResult) -> Unit,
    ) {
        // When this check fails, for example for a pending purchase, the block is never invoked,
        // so callers get no callback at all.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
            billing?.acknowledgePurchase(
                AcknowledgePurchaseParams
                    .newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build(),
            ) { billingResult ->
                block(billingResult)
            }
        }
    }

    /**
     * The two history queries run one after another, and the result lists subscription entries
     * before in-app entries.
     */
    suspend fun execHistories(): List<PurchaseHistory> {
        val subsHistoryResult = execHistorySubs()
        val subsHistories = getHistoryDetails(subsHistoryResult?.purchaseHistoryRecordList.orEmpty(), BillingClient.SkuType.SUBS)

        val inAppHistoryResult = execHistoryInApp()
        val inAppHistories = getHistoryDetails(inAppHistoryResult?.purchaseHistoryRecordList.orEmpty(), BillingClient.SkuType.INAPP)

        return subsHistories + inAppHistories
    }

    private fun mapSkuDetail(details: SkuDetails) =
        StoreProductPrice(
            details.sku,
            details.getPriceNumber(),
            details.priceCurrencyCode,
        )

    private suspend fun getHistoryDetails(
        histories: List<PurchaseHistoryRecord>,
        type: String
    ): List<PurchaseHistory> {
        // Only the first SKU of each record is queried, so the other SKUs of a record that holds
        // several are left out.
        val skuList = histories.map { it.skus.first() }
        val skuResult = getDetailsResult(skuList, type)
        val skuDetailsList = skuResult?.skuDetailsList
        // If the details query fails or returns nothing, every history record of this type is
        // dropped, even when records exist.
        return if (skuDetailsList.isNullOrEmpty()) {
            emptyList()
        } else {
            // Yields one entry per returned SkuDetails rather than per record; when several
            // records hold the same SKU, find takes the first one, and the !! throws if no record
            // contains it.
            skuDetailsList.map { skuDetails ->
                // The receipt is the JSON of the history record that holds this SKU
                PurchaseHistory(
                    histories.find { skuDetails.sku in it.skus }?.originalJson!!.toBase64(),
                    mapSkuDetail(skuDetails),
                )
            }
        }
    }

    suspend fun getDetailsResult(
        skuList: List<String>,
        type: String,
    ): SkuDetailsResult? =
        querySkuDetail(
            SkuDetailsParams
                .newBuilder()
                .setSkusList(skuList)
                .setType(type)
                .build(),
        )

    private suspend fun execHistorySubs() = billing?.queryPurchaseHistory(BillingClient.SkuType.SUBS)

    private suspend fun execHistoryInApp() = billing?.queryPurchaseHistory(BillingClient.SkuType.INAPP)

    /**
     * Returns the launch response code, or null when no client has been built yet.
     */
    fun launchFlow(
        activity: Activity,
        skuDetails: SkuDetails,
    ) = billing?.launchBillingFlow(
        activity,
        BillingFlowParams
            .newBuilder()
            .setSkuDetails(skuDetails)
            .build(),
    )?.responseCode

    fun startConnection() {
        // Each call builds a new client and overwrites the stored one without ending any client
        // built earlier.
        val billingClient =
            BillingClient
                .newBuilder(context)
                .setListener(this)
                .enablePendingPurchases()
                .build()
        if (!billingClient.isReady) {
            billingClient.startConnection(this)
        }
        billing = billingClient
    }

    fun endConnection() {
        // The client reference is kept after ending the connection, so isReady then reports the
        // state of the ended client.
        if (billing?.isReady == true) {
            billing?.endConnection()
        }
    }

    override fun onBillingServiceDisconnected() {
        onBillingServiceDisconnected?.invoke()
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        onBillingSetupFinished?.invoke(billingResult)
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?,
    ) {
        onPurchasesUpdated?.invoke(billingResult, purchases)
    }

    override fun onSkuDetailsResponse(
        billingResult: BillingResult,
        skuDetailsList: MutableList<SkuDetails>?,
    ) {
        onSkuDetailsResponse?.invoke(billingResult, skuDetailsList)
    }
}

/*
 * STAND-IN value classes of Google Play Billing (see BillingClient.kt): only the members the app
 * calls, built the way the app builds them.
 */
package com.android.billingclient.api

import org.json.JSONObject

/**
 * Plain holders built straight from fields, whereas the library parses Purchase and SkuDetails
 * from the store's JSON.
 */
class BillingResult(val responseCode: Int)

class SkuDetails(val sku: String, val type: String, val priceAmountMicros: Long, val priceCurrencyCode: String)

class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)

class Purchase(val skus: ArrayList<String>, val purchaseToken: String, val isAutoRenewing: Boolean, val purchaseTime: Long) {
    /**
     * Both are fixed: always PURCHASED and never acknowledged, even after acknowledgePurchase
     * answers OK, whereas the library's Purchase reports the store's state.
     */
    val purchaseState = PurchaseState.PURCHASED
    val isAcknowledged = false

    /** The receipt: the purchase as the store writes it. */
    val originalJson: String
        get() = JSONObject()
            .put("productId", skus.first())
            .put("purchaseToken", purchaseToken)
            .put("purchaseTime", purchaseTime)
            .put("autoRenewing", isAutoRenewing)
            .toString()

    object PurchaseState {
        const val PURCHASED = 1
    }
}

class PurchaseHistoryRecord(val skus: ArrayList<String>, val originalJson: String)

class PurchaseHistoryResult(val billingResult: BillingResult, val purchaseHistoryRecordList: List<PurchaseHistoryRecord>?)

class ConsumeResult(val billingResult: BillingResult, val purchaseToken: String)

class SkuDetailsParams private constructor(val skusList: List<String>, val skuType: String) {
    class Builder internal constructor() {
        private var skus: List<String> = emptyList()
        private var type = BillingClient.SkuType.INAPP

        fun setSkusList(skus: List<String>) = apply { this.skus = skus }

        fun setType(type: String) = apply { this.type = type }

        fun build() = SkuDetailsParams(skus, type)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(val skuDetails: SkuDetails) {
    class Builder internal constructor() {
        private var details: SkuDetails? = null

        fun setSkuDetails(details: SkuDetails) = apply { this.details = details }

        fun build() = BillingFlowParams(details!!)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class ConsumeParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        private var token = ""

        fun setPurchaseToken(token: String) = apply { this.token = token }

        fun build() = ConsumeParams(token)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        private var token = ""

        fun setPurchaseToken(token: String) = apply { this.token = token }

        fun build() = AcknowledgePurchaseParams(token)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

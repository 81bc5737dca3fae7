/*
 * STAND-IN for the Play Store behind the billing stand-in (see BillingClient.kt): its catalogue,
 * whether billing is available, and the one test hook that lets the next purchase go through.
 * Nothing else can make a purchase succeed.
 */
package com.android.billingclient.api

import java.util.Collections
import java.util.UUID

/**
 * owned keeps each let-through purchase's token until consume removes it, while acknowledge only
 * checks for it. The pass that letNextPurchaseThrough sets serves one buy.
 */
object StandInStore {
    /** What the store sells, by product id. The paygate's product ids must be keys here. */
    val catalogue: MutableMap<String, SkuDetails> = mutableMapOf(
        "premium_monthly" to SkuDetails("premium_monthly", BillingClient.SkuType.SUBS, 9_990_000, "USD"),
        "premium_lifetime" to SkuDetails("premium_lifetime", BillingClient.SkuType.INAPP, 39_990_000, "USD"),
    )

    /** False: connections that start from now on answer BILLING_UNAVAILABLE. */
    @Volatile
    var available = true

    @Volatile
    private var letThrough = false

    internal val owned: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())

    /** For tests only: the next purchase flow ends purchased instead of cancelled. */
    fun letNextPurchaseThrough() {
        letThrough = true
    }

    @Synchronized
    internal fun buy(details: SkuDetails): Purchase? {
        if (!letThrough) return null
        letThrough = false
        val token = UUID.randomUUID().toString()
        owned += token
        return Purchase(arrayListOf(details.sku), token, details.type == BillingClient.SkuType.SUBS, System.currentTimeMillis())
    }
}

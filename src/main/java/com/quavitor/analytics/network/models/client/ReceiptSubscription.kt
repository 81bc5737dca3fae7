package com.quavitor.analytics.network.models.client

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Represents a user's subscription receipts across various platforms.
 *
 * @param T A type that extends [OtterProduct], representing a product available on different platforms.
 * @property apple List of products purchased via the Apple App Store.
 * @property google List of products purchased via Google Play.
 * @property stripe List of products originating from Stripe. Nullable if not applicable.
 * @property payPal List of products originating from PayPal. Nullable if not applicable.
 */
data class ReceiptSubscription<T : OtterProduct>(
    @SerializedName("apple_app_store") val apple: List<T>,
    @SerializedName("google_play") val google: List<T>,
    @SerializedName("stripe") val stripe: List<T>?,
    @SerializedName("paypal") val payPal: List<T>?
) {

    /**
     * Checks whether paid access is available on any platform.
     *
     * @return Returns true if any product in the subscription receipt is valid; otherwise, returns false.
     */
    fun isPaidAccessAvailable(): Boolean {
        // Stops at the first valid product. Null Stripe or PayPal lists count as empty, so
        // receipts that are all empty or missing give false rather than throwing.
        return apple.any { it.valid } ||
                google.any { it.valid } ||
                stripe.orEmpty().any { it.valid } ||
                payPal.orEmpty().any { it.valid }
    }

    /**
     * Returns a JSON representation of the [ReceiptSubscription] object.
     *
     * @return JSON string representing the [ReceiptSubscription] object.
     */
    override fun toString(): String {
        // Gson omits null fields by default, so absent Stripe or PayPal lists do not appear in
        // this text.
        return "[ReceiptSubscription] Json: ${Gson().toJson(this)}"
    }
}

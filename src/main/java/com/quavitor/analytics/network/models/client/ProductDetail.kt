package com.quavitor.analytics.network.models.client

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Details about a specific product's status and expiration.
 * Extends [OtterProduct] with additional product information.
 *
 * @property expiration Expiration date or time period of the product subscription.
 * @property _status Internal status code indicating the current state of the product (e.g., refunded, trialing, paid).
 * @property renewing Indicates whether the subscription will automatically renew.
 */
class ProductDetail(
    product: String,
    valid: Boolean,
    val expiration: String,
    @SerializedName("status") private val _status: Int,
    val renewing: Boolean
) : OtterProduct(product, valid) {

    /**
     * Enum class representing possible statuses of a product.
     *
     * @property value The integer value corresponding to the status.
     */
    enum class Status(val value: Int) {
        /**
         * Values must stay distinct, because parse matches on them and a duplicate would make the
         * later constant unreachable.
         */
        REFUND(-1),  // The product has been refunded.
        TRIAL(0),    // The product is in a trial period.
        PAID(1);     // The product has been paid for.

        companion object {
            /**
             * Parses an integer value into a [Status] enum.
             *
             * @param value The integer value to parse.
             *
             * @return The corresponding [Status] enum.
             *
             * @throws Exception If the value does not match any known enum constant.
             */
            @Throws(Exception::class)
            fun parse(value: Int): Status {
                // Only -1, 0 and 1 map to a constant. Any other code, such as 2, throws here, so
                // reading status can throw even after the object was deserialized without error.
                return when (value) {
                    REFUND.value -> REFUND
                    TRIAL.value -> TRIAL
                    PAID.value -> PAID
                    else -> throw Exception("The transferred value does not refer to a known enumeration.")
                }
            }
        }
    }

    /**
     * Retrieves the [Status] of the product.
     */
    @get:Throws(Exception::class)
    val status: Status
        get() = Status.parse(_status)

    /**
     * Returns a JSON representation of the [ProductDetail] object.
     *
     * @return JSON string representing the [ProductDetail] object.
     */
    override fun toString(): String {
        // The output carries the raw integer under "status". The computed status property has no
        // backing field, so it is not serialized.
        return "[ProductDetail] Json: ${Gson().toJson(this)}"
    }
}

package com.quavitor.analytics.network.models.client

import com.google.gson.annotations.SerializedName

/**
 * Represents a list of products purchased or used across different platforms.
 * Lists default to empty if not provided.
 *
 * @property apple List of product IDs purchased via the Apple App Store.
 * @property google List of product IDs purchased via Google Play.
 * @property stripe List of product IDs originating from Stripe.
 */
data class UsedProducts(
    @SerializedName("apple_app_store") val apple: List<String> = emptyList(),
    @SerializedName("google_play") val google: List<String> = emptyList(),
    @SerializedName("stripe") val stripe: List<String> = emptyList()
)

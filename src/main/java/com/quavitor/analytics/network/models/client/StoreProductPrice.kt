package com.quavitor.analytics.network.models.client

import com.google.gson.annotations.SerializedName

/**
 * Represents the price of a product in a specific currency.
 *
 * @property productId Unique identifier for the product.
 * @property price Price of the product.
 * @property currency Currency code of the price.
 */
data class StoreProductPrice(
    @SerializedName("product_id") val productId: String,
    val price: Float,
    val currency: String
)

package com.quavitor.analytics.network.models.client

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Represents a product available on the Quavitor platform.
 * Serves as a base class for more detailed product information.
 *
 * @property product Unique identifier for the product.
 * @property valid Boolean flag indicating whether the product is currently valid/active.
 */
open class OtterProduct(
    @SerializedName("product_id") val product: String,
    val valid: Boolean
) {

    /**
     * Returns a JSON representation of the [OtterProduct] object.
     *
     * @return JSON string representing the [OtterProduct] object.
     */
    override fun toString(): String {
        // A new Gson is built on every call. Keys follow @SerializedName, so the text shows
        // product_id, and subclass fields appear too.
        return "[OtterProduct] Json: ${Gson().toJson(this)}"
    }
}

/*
 * Parsed reply to a receipt upload, adding user identity, access dates and used products to the
 * purchase data it hands up to PaymentsResponse.
 */
package com.quavitor.analytics.network.models.response

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.quavitor.analytics.network.models.client.OtterProduct
import com.quavitor.analytics.network.models.client.ProductDetail
import com.quavitor.analytics.network.models.client.ReceiptSubscription
import com.quavitor.analytics.network.models.client.UsedProducts

class ReceiptResponse(
  @SerializedName("internal_user_id") val internalUserID: String,
  @SerializedName("external_user_id") val externalUserID: String?,
  @SerializedName("user_id") val userId: String?,
  @SerializedName("user_since") val userPaymentDate: String?,
  @SerializedName("access_valid_till") val userValidDate: String?,
  subscriptions: ReceiptSubscription<ProductDetail>,
  nonConsumables:ReceiptSubscription<OtterProduct>,
  @SerializedName("used_products") val usedProducts: UsedProducts
) : PaymentsResponse(subscriptions, nonConsumables) {
  /**
   * Serializes this object back to JSON with a new Gson instance on each call, using the same
   * SerializedName keys.
   */
  override fun toString(): String = Gson().toJson(this)
}

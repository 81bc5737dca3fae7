/*
 * Response model for purchases, holding subscriptions and non-consumables, each inside a
 * ReceiptSubscription.
 */
package com.quavitor.analytics.network.models.response

import com.google.gson.annotations.SerializedName
import com.quavitor.analytics.network.models.client.OtterProduct
import com.quavitor.analytics.network.models.client.ProductDetail
import com.quavitor.analytics.network.models.client.ReceiptSubscription

/**
 * Open so that ReceiptResponse can extend it with user details.
 */
open class PaymentsResponse(
  val subscriptions: ReceiptSubscription<ProductDetail>,
  @SerializedName("non_consumables") val nonConsumables: ReceiptSubscription<OtterProduct>
)

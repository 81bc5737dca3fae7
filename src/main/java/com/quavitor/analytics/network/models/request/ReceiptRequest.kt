/*
 * Request body for sending purchase receipts: build pairs the given receipt strings with the user
 * IDs from storage and the product prices last kept there.
 */
package com.quavitor.analytics.network.models.request

import com.quavitor.analytics.manager.StorageManager
import com.quavitor.analytics.network.models.client.StoreProductPrice

open class ReceiptRequest(
  apiKey: String,
  val receipt: List<String>,
  anonymousUserID: String,
  externalUserID: String? = null,
  internalUserID: String? = null,
  val prices: List<StoreProductPrice>? = null
) : BaseRequest(
  apiKey = apiKey,
  anonymousUserID = anonymousUserID,
  externalUserID = externalUserID,
  internalUserID = internalUserID
) {

  companion object {
    fun build(storage: StorageManager, receipts: List<String>) = ReceiptRequest(
      storage.apiKey,
      receipts,
      storage.anonymousUserID!!,
      storage.externalUserID,
      storage.internalUserID,
      storage.lastProducts
    )
  }
}

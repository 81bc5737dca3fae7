/*
 * Holds the identity fields that the request bodies here extend, written under the JSON keys given
 * by SerializedName.
 */
package com.quavitor.analytics.network.models.request

import com.google.gson.annotations.SerializedName
import com.quavitor.analytics.manager.StorageManager

open class BaseRequest(
  @SerializedName("_api_key") val apiKey: String,
  @SerializedName("anonymous_id") val anonymousUserID: String,
  @SerializedName("external_user_id") val externalUserID: String? = null,
  @SerializedName("internal_user_id") val internalUserID: String? = null
) {
  companion object {
    /**
     * The anonymous ID must already be set in storage or the !! throws NullPointerException, while
     * the external and internal IDs may stay null.
     */
    fun build(storage: StorageManager) = BaseRequest(
      storage.apiKey,
      storage.anonymousUserID!!,
      storage.externalUserID,
      storage.internalUserID
    )
  }
}

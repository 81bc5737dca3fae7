/*
 * Turns an ad attribution into a request body, with the API key and anonymous ID read from storage
 * through the shared base request.
 */
package com.quavitor.analytics.network.models.request

import com.google.gson.annotations.SerializedName
import com.quavitor.analytics.core.models.Attribution
import com.quavitor.analytics.manager.StorageManager

class AttributionRequest(
  apiKey: String,
  anonymousUserID: String,
  @SerializedName("channel") val channel: String? = null,
  @SerializedName("campaign") val campaign: String? = null,
  @SerializedName("adgroup") val adgroup: String? = null,
  @SerializedName("keyword") val keyword: String? = null
) : BaseRequest(
  apiKey = apiKey,
  anonymousUserID = anonymousUserID
) {

  companion object {
    fun <T : Attribution> build(storage: StorageManager, attribution: T): AttributionRequest {
      // Any subtype other than Attribution.Ads throws ClassCastException here; past this check,
      // smart-casting lets its four fields be read, and a null anonymous ID in storage throws at
      // the !! below.
      if (attribution !is Attribution.Ads) throw ClassCastException()
      return AttributionRequest(
        storage.apiKey,
        storage.anonymousUserID!!,
        attribution.channel,
        attribution.campaign,
        attribution.adgroup,
        attribution.keyword
      )
    }
  }
}

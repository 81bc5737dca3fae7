/*
 * Request body that carries a map of setting parameters along with the user IDs read from storage;
 * create takes either a whole map or one key-value pair.
 */
package com.quavitor.analytics.network.models.request

import com.quavitor.analytics.manager.StorageManager

class SettingRequest(
  apiKey: String,
  anonymousUserID: String,
  externalUserID: String? = null,
  internalUserID: String? = null,
  val parameters: Map<String, Any>
) : BaseRequest(
  apiKey = apiKey,
  anonymousUserID = anonymousUserID,
  externalUserID = externalUserID,
  internalUserID = internalUserID
) {

  companion object {
    fun create(storage: StorageManager, map: Map<String, Any>) = SettingRequest(
      storage.apiKey,
      storage.anonymousUserID!!,
      storage.externalUserID,
      storage.internalUserID,
      map
    )

    /**
     * Wraps the single pair in a new HashMap, so create(storage, "a" to 1) sends parameters {a=1};
     * the overload is chosen by argument type.
     */
    fun create(storage: StorageManager, pair: Pair<String, Any>) =
        create(storage, hashMapOf(pair))
  }

}

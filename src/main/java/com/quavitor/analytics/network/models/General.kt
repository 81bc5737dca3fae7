package com.quavitor.analytics.network.models

import com.google.gson.annotations.SerializedName

/**
 * Represents a generic response structure for API calls, encapsulating a code, message, and body.
 *
 * @property code The response code indicating success or failure of the request.
 * @property message A message describing the response.
 * @property body The actual data returned in the response, of a generic type [T].
 */
data class General<T>(
    @SerializedName("_code") val code: Int,
    @SerializedName("_msg") val message: String,
    @SerializedName("_data") val body: T
) {
    /**
     * Checks if the response indicates success.
     *
     * @return `true` if the response code is 200, otherwise `false`.
     */
    val isSuccess: Boolean get() = code == 200
}

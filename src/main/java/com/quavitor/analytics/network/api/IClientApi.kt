/*
 * Declares the SDK's POST endpoints as suspend Retrofit calls, each returning a Response around a
 * General envelope, which is the shape NetworkManager.execute and unbox take.
 */
package com.quavitor.analytics.network.api

import com.quavitor.analytics.network.models.General
import com.quavitor.analytics.network.models.request.AttributionRequest
import com.quavitor.analytics.network.models.request.BaseRequest
import com.quavitor.analytics.network.models.request.ReceiptRequest
import com.quavitor.analytics.network.models.request.SettingRequest
import com.quavitor.analytics.network.models.response.ReceiptResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

internal interface IClientApi {
    @POST("$COUNTER/set")
    suspend fun set(@Body body: SettingRequest): Response<General<Any>>

    @POST("$COUNTER/payment_data")
    suspend fun getPayments(@Body body: BaseRequest): Response<General<ReceiptResponse>>

    @POST("$COUNTER/receipt_android")
    suspend fun sendReceipt(@Body body: ReceiptRequest): Response<General<ReceiptResponse>>

    @POST("$COUNTER/attribution")
    suspend fun setAttribution(@Body body: AttributionRequest): Response<General<Any>>
}

/**
 * The leading '/' makes Retrofit resolve these paths from the host root, dropping any path in the
 * base URL.
 */
private const val COUNTER = "/api/v1/sdk"
/**
 * Shares the same prefix, but is kept as a constant rather than as an endpoint method.
 */
internal const val REGISTER_URL = "$COUNTER/register_install"

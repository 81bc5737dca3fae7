/*
 * Fetches the paygate offer for the current user with a GET under api/payments. The full Response
 * comes back around General<PaymentRequest.PayResponse>, with key and token defaulted at call
 * time.
 */
package com.ixbedor.exam.esthetician.network.api

import com.ixbedor.exam.esthetician.App
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager
import com.ixbedor.exam.esthetician.network.model.General
import com.ixbedor.exam.esthetician.network.model.payment.PaymentRequest
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

private const val COUNTER = "api/payments"

/**
 * Retrofit adds one used_products parameter per list entry, so an empty subList sends no
 * used_products parameter at all.
 */
interface PaymentsApi {

    /**
     * The products the user already used go as repeated used_products parameters.
     */
    @GET("$COUNTER/paygate")
    suspend fun getPayGate(
        @Query("used_products") subList: List<String>,
        @Query("_api_key") api: String = App.instance.apiKey,
        @Query("_user_token") user: String = PreferencesManager.userToken
    ): Response<General<PaymentRequest.PayResponse>>
}

/*
 * Exposes the stored payment response as a flow and saves non-null responses. Fetches the pay gate
 * through BaseRepository's prepareRequest and parseResponse, sending the product lists from the
 * analytics client.
 */
package com.ixbedor.exam.esthetician.repository

import com.weltarel.examiner.core.network.NetworkWorker
import com.weltarel.examiner.core.ui.UIEvent
import com.quavitor.analytics.OtterAnalyticsClient
import com.ixbedor.exam.esthetician.core.BaseRepository
import com.ixbedor.exam.esthetician.network.model.payment.PaymentRequest
import kotlinx.coroutines.flow.Flow

object PaymentRepository : BaseRepository() {

    fun observe(): Flow<PaymentRequest.PayResponse?> = database.payment.observe()

    suspend fun savePaymentData(data: PaymentRequest.PayResponse?) {
        data?.let { database.payment.insert(it) }
    }

    suspend fun getData(): UIEvent = prepareRequest {
        val products = OtterAnalyticsClient.getInstance().getUsedProducts()
        // Joins the google, apple and stripe lists in that order. A null from the client gives an
        // empty list through orEmpty.
        val usedProducts = products?.let { it.google + it.apple + it.stripe }
        parseResponse(
            NetworkWorker.execute({
                api.PAYMENTS.getPayGate(
                    subList = usedProducts.orEmpty()
                )
            })
        )
    }

}

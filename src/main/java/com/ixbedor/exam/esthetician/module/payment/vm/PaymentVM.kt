/*
 * Keeps the latest payment response for the UI, updated two ways. A collector started at
 * construction copies every value PaymentRepository.observe() emits into paymentData, and
 * execPaymentData fetches fresh data, saves it and stores it directly. The fetched event is passed
 * to sendEvent whatever its outcome.
 */
package com.ixbedor.exam.esthetician.module.payment.vm

import androidx.lifecycle.viewModelScope

import com.android.billingclient.api.SkuDetails
import com.weltarel.examiner.core.ui.UIEvent
import com.ixbedor.exam.esthetician.UserOperationVM
import com.ixbedor.exam.esthetician.network.model.payment.PaymentRequest
import com.ixbedor.exam.esthetician.repository.PaymentRepository

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

class PaymentVM : UserOperationVM() {

    var paymentData: PaymentRequest.PayResponse? = null

    var selectSku: String? = null
    var subs: List<SkuDetails>

    init {
        viewModelScope.launch {
            PaymentRepository.observe().collect {
                paymentData = it
            }
        }
        subs = listOf()
    }

    suspend fun execPaymentData() {
        val event = PaymentRepository.getData()
        if (event is UIEvent.Result) {
            // A Result whose payload is not a PayResponse is neither saved nor stored, so
            // paymentData keeps its previous value.
            val payResponse = event.result as? PaymentRequest.PayResponse
            if (payResponse != null) {
                PaymentRepository.savePaymentData(payResponse)
                paymentData = payResponse
            }
        }
        // Runs for failed and non-Result events too, so observers see every outcome of the fetch.
        sendEvent(event)
    }
}

package com.quavitor.analytics

import com.android.billingclient.api.BillingResult
import com.quavitor.analytics.core.isSuccess

/**
 * Callback for billing connection results on different states.
 *
 * @param connected Callback invoked on a successful connection
 * @param error Callback invoked on a connection error
 */
internal class BillingConnectionCallback(
    private val connected: ((OtterGoogleBilling) -> Unit),
    private val billing: OtterGoogleBilling,
    private val error: ((OtterGoogleBilling) -> Unit),
) : (BillingResult) -> Unit {

    override fun invoke(result: BillingResult) {
        // Any non-success result goes to error. Both callbacks receive the same billing instance,
        // so either can end its connection.
        if (result.isSuccess()) connected(billing) else error(billing)
    }
}

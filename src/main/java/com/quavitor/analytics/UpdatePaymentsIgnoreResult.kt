package com.quavitor.analytics

/**
 * Callback used within [OtterAnalyticsClient.updatePayments] that discards the result.
 */
internal object UpdatePaymentsIgnoreResult : (Boolean) -> Unit {
    /**
     * Empty body: the update result is dropped on every call.
     */
    override fun invoke(p1: Boolean) {}
}

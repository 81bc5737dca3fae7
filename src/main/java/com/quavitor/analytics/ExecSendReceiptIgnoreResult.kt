package com.quavitor.analytics

/**
 * Callback used within [OtterAnalyticsClient.execSendReceipt] that discards the result.
 */
internal object ExecSendReceiptIgnoreResult : (Boolean) -> Unit {
    /**
     * Empty body: the send result is dropped on every call.
     */
    override fun invoke(p1: Boolean) {}
}

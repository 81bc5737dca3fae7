package com.quavitor.analytics

/**
 * Callback used by [OtterAnalyticsClient.setInternalUserID] that forwards
 * the result and then notifies the listeners.
 *
 * @property block Callback receiving the result
 * @property client The analytics client to notify after completion
 */
internal class SetInternalUserIdCallback(
    private val block: (Boolean) -> Unit,
    private val client: OtterAnalyticsClient,
) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        // The caller's block runs first; listeners are notified after it returns, whether the
        // result is true or false.
        block(result)
        client.notifyListeners()
    }
}

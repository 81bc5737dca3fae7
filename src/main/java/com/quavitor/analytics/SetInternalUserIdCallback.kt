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

    override fun invoke(p1: Boolean) {
        // The caller's block runs first; listeners are notified after it returns, whether the
        // result is true or false.
        block(p1)
        client.notifyListeners()
    }
}

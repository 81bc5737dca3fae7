package com.quavitor.analytics

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Result dispatcher for [OtterAnalyticsClient.setUserID].
 *
 * Forwards the result to the caller-provided [block] on the main (UI) thread.
 */
internal class SetUserIdResultCallback(
    private val client: OtterAnalyticsClient,
    private val block: ((Boolean) -> Unit),
) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        // Posted to the main thread so block can touch UI; invoke does not wait for block to run.
        client.applicationScope.launch(Dispatchers.Main) {
            block(result)
        }
    }
}

package com.quavitor.analytics

import com.quavitor.analytics.network.NetState

/**
 * Completion callback for push notification token registration.
 *
 * Translates the [NetState] result into a boolean and forwards it to the
 * caller-provided [block].
 *
 * @param block Optional callback to notify the caller of the registration result
 */
internal class PushNotificationTokenCallback(
    private val block: ((Boolean) -> Unit)?,
) : (NetState) -> Unit {

    override fun invoke(result: NetState) {
        // Any NetState other than Result counts as failure; with a null block the result is
        // dropped.
        block?.invoke(result is NetState.Result<*>)
    }
}

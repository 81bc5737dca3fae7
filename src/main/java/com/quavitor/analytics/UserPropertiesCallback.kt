package com.quavitor.analytics

import com.quavitor.analytics.network.NetState

/**
 * Completion callback for user property update operations.
 *
 * Translates the [NetState] result into a boolean and
 * forwards it to the caller-provided [block].
 *
 * @param block Callback to notify the caller of the operation result
 */
internal class UserPropertiesCallback(private val block: (Boolean) -> Unit) :
    (NetState) -> Unit {

    override fun invoke(result: NetState) {
        // Only NetState.Result maps to true; every other state is reported as false.
        block(result is NetState.Result<*>)
    }
}

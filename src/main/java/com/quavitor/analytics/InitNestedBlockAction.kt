package com.quavitor.analytics

/**
 * Internal action used during `init` that invokes the
 * caller-provided callback, if any.
 *
 * @param block Optional callback provided by the caller
 */
internal class InitNestedBlockAction(
    private val block: (() -> Unit)?,
) : () -> Unit {

    override fun invoke() {
        // A null block is allowed; nothing runs in that case.
        block?.invoke()
    }
}

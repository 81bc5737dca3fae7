package com.quavitor.analytics

/**
 * Callback invoked when the billing connection succeeds during [OtterAnalyticsClient.checkAvailableInstallation].
 *
 * Closes the billing connection and forwards the result to the
 * caller-provided [block].
 *
 * @param billing The billing connection instance to close
 * @param block Callback receiving the forwarded result
 */
internal class CheckAvailableInstallationConnectedCallback(
    private val billing: OtterGoogleBilling,
    private val block: ((Boolean) -> Unit),
) : (Boolean) -> Unit {

    override fun invoke(available: Boolean) {
        // The connection is closed before forwarding, so the caller's block never runs while this
        // check holds billing open.
        billing.endConnection()
        block(available)
    }
}

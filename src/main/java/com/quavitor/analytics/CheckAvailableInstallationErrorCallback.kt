package com.quavitor.analytics

import com.quavitor.analytics.core.logging

/**
 * Callback invoked when the billing connection fails during [OtterAnalyticsClient.checkAvailableInstallation].
 *
 * Logs a warning, ends the failed billing connection
 * and reports billing as unavailable (`false`).
 *
 * @param block Callback receiving `false` when billing is unavailable
 */
internal class CheckAvailableInstallationErrorCallback(
    private val block: (Boolean) -> Unit,
) : (OtterGoogleBilling) -> Unit {

    override fun invoke(it: OtterGoogleBilling) {
        logging.warning("Google Billing is not available...")
        // The connection is ended before reporting, so block runs only after this check has
        // released billing.
        it.endConnection()
        block(false)
    }
}

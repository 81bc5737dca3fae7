package com.quavitor.analytics

import com.quavitor.analytics.core.BillingNotInitializedException
import com.quavitor.analytics.core.logging

/**
 * Callback invoked when [OtterAnalyticsClient.checkAvailableInstallation] connects successfully.
 *
 * - On success → delegates to [unitSuccess]
 * - On [BillingNotInitializedException] → reconnects to Google Billing and retries
 *
 * @param unitSuccess Callback to execute when billing is connected
 * @param client The analytics client instance
 * @param unitError Error callback to pass to [OtterAnalyticsClient.startConnectionBilling]
 */
internal class CheckAvailableInstallationSuccessCallback(
    private val unitSuccess: (OtterGoogleBilling) -> Unit,
    private val client: OtterAnalyticsClient,
    private val unitError: (OtterGoogleBilling) -> Unit,
) : (OtterGoogleBilling) -> Unit {

    /**
     * Exceptions other than BillingNotInitializedException are not caught here and reach the
     * caller.
     */
    override fun invoke(it: OtterGoogleBilling) {
        try {
            unitSuccess(it)
        } catch (e: BillingNotInitializedException) {
            logging.severe("Error. Trying to reconnect to Google Billing...")
            // The failed connection is ended first, so it is not left open next to the new one.
            it.endConnection()
            // The retry passes unitSuccess directly rather than this wrapper, so this class does
            // not catch a second BillingNotInitializedException.
            client.startConnectionBilling(unitSuccess, unitError)
        }
    }
}

package com.quavitor.analytics

import com.quavitor.analytics.core.logging

/**
 * Internal action that checks the payment history as part of the
 * installation check.
 *
 * Queries Google Play Billing for past purchases. If history exists,
 * stores the last products and sends the receipts to the server. If no
 * history is found, the result is `true`.
 *
 * @param billing The [OtterGoogleBilling] instance for querying purchase history
 * @param client The [OtterAnalyticsClient] instance for server communication
 * @param block Optional callback receiving the result (`true` if there was
 *              no history or the receipts were sent successfully)
 */
internal class CheckInstallationAction(
    private val billing: OtterGoogleBilling,
    private val client: OtterAnalyticsClient,
    private val block: ((Boolean) -> Unit)?,
) {

    suspend operator fun invoke() {
        // Starts true so an empty history counts as success; only the receipt upload can turn it
        // false.
        var result = true
        val histories = billing.execHistories()
        if (histories.isEmpty()) {
            logging.info("There is no history of payment.")
        } else {
            logging.info("There is a payment history")
            // Products are stored before the upload, so they are kept even when sending the
            // receipts fails.
            client.storage.lastProducts = histories.map { it.product }
            result = client.execSendReceipt(histories.map { it.receipt })
        }
        if (result) {
            logging.info("Installation data updated")
        }
        // Runs in every outcome, including a failed upload; a null block drops the result.
        block?.invoke(result)
    }
}

/*
 * Logs a single purchase event to Branch, using the application's base context.
 */
package com.ixbedor.exam.esthetician.analytics

import com.ixbedor.exam.esthetician.App
import io.branch.referral.util.BranchEvent

object BranchAnalytics {
    private fun getClient() = App.instance.baseContext

    fun loggedPurchase() {
        BranchEvent("CLIENT_SUBSCRIBE_OR_PURCHASE").logEvent(getClient())
    }
}

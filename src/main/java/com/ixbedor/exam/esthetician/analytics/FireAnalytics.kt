/*
 * Logs fixed-name events, each without parameters, to the FirebaseAnalytics instance held by the
 * App singleton.
 */
package com.ixbedor.exam.esthetician.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.ixbedor.exam.esthetician.App

object FireAnalytics {
    private fun getClient(): FirebaseAnalytics = App.instance.firebaseAnalytics

    fun firstLaunchApp() = getClient().logEvent("client_first_launch", null)

    /**
     * The user ID is set before the event is logged, so the event itself is attributed to that ID.
     */
    fun syncUserID(internalUserID: String) {
        getClient().run {
            setUserId(internalUserID)
            logEvent("client_user_id_synced", null)
        }
    }

    /**
     * This matches syncUserID except for the event name. "client_user_id_set" separates an
     * externally provided ID from a synced internal one.
     */
    fun setUserID(externalUserID: String) {
        getClient().run {
            setUserId(externalUserID)
            logEvent("client_user_id_set", null)
        }
    }

    fun onboardingTestFinished() = getClient().logEvent("onboarding_test_finished", null)
    fun testFinished() = getClient().logEvent("client_test_finished", null)

    fun loggedPurchase() = getClient().logEvent("client_subscription_or_purchase", null)

    fun openPaygateScreen() = getClient().logEvent("client_paygate_screen", null)
}

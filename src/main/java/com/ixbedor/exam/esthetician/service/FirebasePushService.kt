/*
 * Passes every refreshed push token from Firebase Messaging to the analytics client.
 */
package com.ixbedor.exam.esthetician.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.quavitor.analytics.OtterAnalyticsClient

class FirebasePushService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Runs after the base handler, so each new token also reaches analytics.
        OtterAnalyticsClient.instance.setPushNotificationToken(token)
    }
}

/*
 * STAND-IN for Firebase Cloud Messaging's service base class (com.google.firebase:firebase-messaging),
 * whose package needs Google Play services and Google's servers. Only the member the app overrides.
 * Nothing here issues tokens: the host (or a test) calls onNewToken as FCM would.
 */
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {

    /** Called when a push token is issued or rotated. */
    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null
}

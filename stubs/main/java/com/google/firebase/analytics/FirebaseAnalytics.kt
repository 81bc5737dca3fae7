/*
 * STAND-IN for Firebase Analytics (com.google.firebase:firebase-analytics). The real package needs a
 * tree of Google Play services AARs, a google-services configuration and Google's servers, none of
 * which these machines have. It holds only the members the app calls and records what it is given.
 */
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {
    /** Every logged event, in order: name and parameters. */
    val events: MutableList<Pair<String, Bundle?>> = mutableListOf()
    private var user: String? = null

    fun logEvent(name: String, params: Bundle?) {
        events += name to params
    }

    fun setUserId(id: String?) {
        user = id
    }

    fun getUserId() = user

    companion object {
        private val instances = mutableMapOf<Context, FirebaseAnalytics>()

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): FirebaseAnalytics =
            instances.getOrPut(context.applicationContext) { FirebaseAnalytics() }
    }
}

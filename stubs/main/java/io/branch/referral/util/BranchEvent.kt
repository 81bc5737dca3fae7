/*
 * STAND-IN for Branch's event API (io.branch.sdk.android:library). The real 5.2.0 fails at session
 * start under Robolectric for want of Huawei's install-referrer classes, which Maven Central does not
 * serve (see README). Only the members the app calls; logged events are recorded in [logged].
 */
package io.branch.referral.util

import android.content.Context

/**
 * logEvent only records the name, sending nothing, unlike Branch's SDK.
 */
class BranchEvent(val eventName: String) {

    fun logEvent(context: Context): Boolean {
        logged += eventName
        return true
    }

    companion object {
        /** Names of the events logged so far, in order. */
        @JvmStatic
        val logged: MutableList<String> = mutableListOf()
    }
}

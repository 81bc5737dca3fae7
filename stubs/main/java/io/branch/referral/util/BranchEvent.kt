/*
 * STAND-IN for Branch's event API (io.branch.sdk.android:library). The real SDK needs a Branch key,
 * Google's install-referrer and app-indexing AARs and reaches Branch's servers, which these machines
 * cannot. Only the members the app calls; logged events are recorded in [logged].
 */
package io.branch.referral.util

import android.content.Context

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

/*
 * Hides the free-quest block and shows the get-test button on the study screen's view once a
 * broadcast reports premium available.
 */
package com.ixbedor.exam.esthetician.module.dashboard

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.view.isVisible

internal class PremiumAvailableReceiver(private val fragment: StudyFragment): BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A missing extra reads as false, so only an explicit true changes the views.
        if (intent?.getBooleanExtra(ACTION_PREMIUM_AVAILABLE, false) == true) {
            fragment.binding?.freeQuestsContainer?.isVisible = false
            fragment.binding?.actionGetTest?.isVisible = true
        }
    }

    companion object {
        const val ACTION_PREMIUM_AVAILABLE = "args__premium_available"
    }
}

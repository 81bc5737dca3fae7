/*
 * Copies the analytics provider's internal user ID into preferences and forwards it to Amplitude
 * and Firebase, but only once the provider client reports ready. The optional callback runs
 * afterwards in every case.
 */
package com.ixbedor.exam.esthetician.analytics

import com.quavitor.analytics.OtterAnalyticsClient
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager

object AnalyticsHelper {
    fun syncInternalUser(block: (() -> Unit)? = null) {
        if (OtterAnalyticsClient.instance.isClientReady()) {
            // This is stored even when the ID is null, so a ready client can clear a previously
            // saved ID.
            PreferencesManager.analyticalUserId = OtterAnalyticsClient.instance.internalUserID
            OtterAnalyticsClient.instance.internalUserID?.let { user ->
                val id = OtterAnalyticsClient.instance.anonymousUserID.orEmpty()
                // Forwarding is skipped when the internal ID equals the anonymous ID. A null
                // anonymous ID becomes "", so any non-empty internal ID is then forwarded.
                if (user != id) {
                    AmplitudeAnalytics.syncUserID(user)
                    FireAnalytics.syncUserID(user)
                }
            }
        }
        block?.invoke()
    }
}

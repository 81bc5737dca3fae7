/*
 * Reports user identity and purchases to the Facebook App Events logger held by the App singleton.
 * The user ID is set on the static logger, and a marker event is then logged through the instance.
 */
package com.ixbedor.exam.esthetician.analytics

import androidx.core.os.bundleOf
import com.android.billingclient.api.SkuDetails
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.weltarel.examiner.core.utils.getCurrency
import com.quavitor.analytics.core.getPriceNumber
import com.ixbedor.exam.esthetician.App
import java.math.BigDecimal

object FacebookAnalytics {
    private fun getClient() = App.instance.facebookAnalytics

    /**
     * A null ID does nothing and the function returns null. Otherwise the ID is set and
     * "client_user_id_synced" is logged.
     */
    fun syncUserID(internalUserID: String?) = internalUserID?.let {
        getClient().run {
            AppEventsLogger.setUserID(internalUserID)
            logEvent("client_user_id_synced")
        }
    }

    /**
     * This does the same as syncUserID for a non-null ID, but logs "client_user_id_set" so the two
     * sources can be told apart.
     */
    fun setUserID(externalUserID: String) = getClient().run {
        AppEventsLogger.setUserID(externalUserID)
        logEvent("client_user_id_set")
    }

    /**
     * The price is converted through a Double into a BigDecimal. The currency goes both into the
     * purchase call and, as the SKU's currency code, into the extra parameters, alongside the SKU
     * ID as content ID.
     */
    fun loggedPurchase(sku: SkuDetails) = getClient().logPurchase(
        /* purchaseAmount = */ BigDecimal.valueOf(sku.getPriceNumber().toDouble()),
        /* currency       = */ sku.getCurrency(),
        /* additionalParameters = */ bundleOf(
            AppEventsConstants.EVENT_PARAM_CURRENCY to sku.priceCurrencyCode,
            AppEventsConstants.EVENT_PARAM_CONTENT_TYPE to "product",
            AppEventsConstants.EVENT_PARAM_CONTENT_ID to sku.sku,
        )
    )
}

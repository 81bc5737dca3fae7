/*
 * STAND-IN for the Facebook SDK's app events (com.facebook.android:facebook-core). The real SDK needs
 * a Facebook app id and reaches graph.facebook.com from its start, which these machines cannot.
 * Only the members the app calls; it records what it is given.
 */
package com.facebook.appevents

import android.content.Context
import android.os.Bundle
import java.math.BigDecimal
import java.util.Currency

class AppEventsLogger private constructor() {
    /** Every logged event, in order: name and parameters (a purchase is logged as "fb_mobile_purchase"). */
    val events: MutableList<Pair<String, Bundle?>> = mutableListOf()

    fun logEvent(eventName: String) {
        events += eventName to null
    }

    fun logPurchase(purchaseAmount: BigDecimal, currency: Currency, parameters: Bundle) {
        events += AppEventsConstants.EVENT_NAME_PURCHASED to Bundle(parameters).apply {
            putString("_valueToSum", purchaseAmount.toPlainString())
            putString("fb_currency_code", currency.currencyCode)
        }
    }

    companion object {
        @Volatile
        private var user: String? = null

        @JvmStatic
        fun setUserID(userID: String?) {
            user = userID
        }

        @JvmStatic
        fun getUserID() = user

        @JvmStatic
        fun newLogger(context: Context) = AppEventsLogger()
    }
}

object AppEventsConstants {
    const val EVENT_NAME_PURCHASED = "fb_mobile_purchase"
    const val EVENT_PARAM_CURRENCY = "fb_currency"
    const val EVENT_PARAM_CONTENT_TYPE = "fb_content_type"
    const val EVENT_PARAM_CONTENT_ID = "fb_content_id"
}

/*
 * Small helpers for billing currency, guarded navigation and an intent that opens this app's store
 * details page.
 */
package com.weltarel.examiner.core.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.android.billingclient.api.SkuDetails
import java.util.Currency

fun SkuDetails.getCurrency(): Currency = Currency.getInstance(priceCurrencyCode)

/**
 * Navigates only if the current destination resolves the action id; otherwise it does nothing
 * instead of letting navigate throw, for example on a repeated tap.
 */
fun NavController.safeNavigate(direction: NavDirections) {
    currentDestination?.getAction(direction.actionId)?.run { navigate(direction) }
}

@JvmName("safeNavigateWith")
fun safeNavigate(navigation: NavController, direction: NavDirections) = navigation.safeNavigate(direction)

fun getStoreDetailUri(packageName: String?): Uri =
    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")

/**
 * setPackage limits resolution to the store app, so no browser is offered.
 */
fun appStoreIntent(activity: Activity?) =
    Intent(Intent.ACTION_VIEW).apply {
        data = getStoreDetailUri(activity?.packageName)
        setPackage("com.android.vending")
    }

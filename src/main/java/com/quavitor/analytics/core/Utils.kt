/*
 * Small shared helpers for the analytics core: a logger, byte and string encoding, a locale with a
 * usable currency, query strings from maps, Play Billing price and result checks, and a
 * connectivity test. They stand alone, except that queryParamsOf wraps the extension, toBase64
 * goes through encodeBase64String, and getCurrentLocale reports through the shared logger.
 */
package com.quavitor.analytics.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Base64
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.quavitor.analytics.OtterAnalyticsClient
import java.util.Currency
import java.util.Locale
import java.util.logging.Logger

internal val logging = Logger.getLogger(OtterAnalyticsClient::class.java.name)

/**
 * Each byte is printed signed and unpadded, so 0x0A gives "a" and 0xFF gives "-1", and the output
 * length varies.
 */
internal fun ByteArray.toHexString() =
    this.joinToString("") { it.toString(16) }

@Suppress("DEPRECATION")
internal fun Context.getCurrentLocale(): Locale {
    val configuration = resources.configuration
    var currentLocale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        configuration.locales[0]
    } else {
        configuration.locale
    }

    // Currency.getInstance throws when the locale has no supported country, and gives null for a
    // country without a currency; either way fall back to Locale.US.
    try { // Validate locale
        Currency.getInstance(currentLocale).currencyCode
    } catch (e: IllegalArgumentException) {
        currentLocale = if (currentLocale.language == Locale.ENGLISH.language) {
            val country = currentLocale.country
            val countryName = country ?: ""
            if (countryName.isEmpty() || currentLocale.country.equals(Locale.ENGLISH.language)) {
                Locale.US
            } else {
                Locale.US
            }
        } else {
            Locale.US
        }
    } catch (e: NullPointerException) {
        currentLocale = Locale.US
    }

    logging.warning("Current locale: $currentLocale")

    return currentLocale
}

/**
 * Joins key=value pairs with & in the map's iteration order, without encoding; for example a→1,
 * b→2 gives a=1&b=2. reduce throws on an empty map.
 */
internal fun <K, V> HashMap<K, V>.toQueryParams() =
    this.map { it.key.toString() + "=" + it.value }.reduce { i, j -> "$i&$j" }

/**
 * The JVM name keeps this static function from clashing with the extension above, which compiles
 * to the same signature.
 */
@JvmName("queryParamsOf")
internal fun <K, V> toQueryParams(map: HashMap<K, V>) = map.toQueryParams()

internal fun ByteArray.encodeBase64String(): String =
    Base64.encodeToString(this, Base64.NO_WRAP)

/**
 * Kotlin's toByteArray encodes the string as UTF-8.
 */
internal fun String.toBase64(): String =
    toByteArray().encodeBase64String()

internal fun SkuDetails.getPriceNumber(): Float {
    // Micros are millionths of the currency unit, so 1990000 becomes 1.99.
    return (this.priceAmountMicros.toFloat() / 1000000)
}

internal fun BillingResult?.isSuccess() =
    this != null && this.responseCode == BillingResponseCode.OK

internal fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager =
        this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // A null network gives null capabilities, which counts as offline; only Wi-Fi, cellular and
    // Ethernet transports count as online.
    val network = connectivityManager.activeNetwork
    val activeNetwork = connectivityManager.getNetworkCapabilities(network)
    return when {
        activeNetwork == null -> false
        activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
        activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
        activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
        else -> false
    }
}

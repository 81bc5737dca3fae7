/*
 * Extension helpers on Context and Activity for connectivity checks, opening URLs, in-process
 * broadcasts through LocalBroadcastManager, and colored text. Each extension has a top-level twin
 * that takes the receiver as an argument and carries its own @JvmName, so the two JVM signatures
 * do not clash. A registered receiver hears only local intents whose action matches its filter
 * string, and it must be unregistered with the same instance.
 */
package com.weltarel.examiner.core.utils

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Returns true only when the active network reports Wi-Fi, cellular or Ethernet transport; no
 * active network, null capabilities or any other transport give false.
 */
fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
    if (capabilities != null) {
        return (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
    }
    return false
}

@JvmName("isNetworkAvailableOf")
fun isNetworkAvailable(context: Context) = context.isNetworkAvailable()

/**
 * Uri.parse does not check the string, and if no app can view the URI, startActivity throws
 * ActivityNotFoundException to the caller.
 */
fun Context.openUrl(url: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

@JvmName("openUrlIn")
fun openUrl(context: Context, url: String) = context.openUrl(url)

private fun Context.proceedBroadcastReceiver(
    receivers: List<Pair<BroadcastReceiver, IntentFilter>>,
    forRegistration: Boolean
) {
    if (receivers.isEmpty()) return

    receivers.forEach { pair ->
        val broadcastManager = LocalBroadcastManager.getInstance(this)

        if (forRegistration) broadcastManager.registerReceiver(pair.first, pair.second)
        else broadcastManager.unregisterReceiver(pair.first)
    }
}

/**
 * A null context makes this a no-op. For example, registerBroadcasts(r, "X") lets r receive
 * sendBroadcast("X") { ... }.
 */
fun Context?.registerBroadcasts(broadcasts: BroadcastReceiver, argsFilter: String) =
    this?.proceedBroadcastReceiver(listOf(Pair(broadcasts, IntentFilter(argsFilter))), true)

fun Context?.unregisterBroadcasts(broadcasts: BroadcastReceiver) {
    this ?: return
    LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcasts)
}

@JvmName("registerBroadcastsIn")
fun registerBroadcasts(context: Context?, broadcasts: BroadcastReceiver, argsFilter: String) =
    context.registerBroadcasts(broadcasts, argsFilter)

@JvmName("unregisterBroadcastsIn")
fun unregisterBroadcasts(context: Context?, broadcasts: BroadcastReceiver) =
    context.unregisterBroadcasts(broadcasts)

/**
 * The lambda runs on the new intent, whose action is filter, before it is sent, so the caller can
 * add extras.
 */
fun Activity.sendBroadcast(filter: String, intent: Intent.() -> Unit) {
    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(filter).apply(intent))
}

@JvmName("sendBroadcastFrom")
fun sendBroadcast(activity: Activity, filter: String, intent: Intent.() -> Unit) =
    activity.sendBroadcast(filter, intent)

/**
 * Colors characters start through end-1 of value; for example, "Hello world" with 0 and 5 colors
 * "Hello". The exclusive flags leave text inserted at either edge uncolored.
 */
fun Context.getSpannableText(
    value: String,
    start: Int,
    end: Int,
    @ColorRes color: Int
) = SpannableString(value).apply {
    setSpan(
        ForegroundColorSpan(ContextCompat.getColor(this@getSpannableText, color)),
        start,
        end,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}

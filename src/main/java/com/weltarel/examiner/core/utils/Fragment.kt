/*
 * Fragment helpers for sending a local broadcast and for showing a dialog as a child of the
 * fragment.
 */
package com.weltarel.examiner.core.utils

import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * requireContext throws IllegalStateException when the fragment is not attached.
 */
fun Fragment.sendBroadcastIntent(filter: String, intent: Intent.() -> Unit) {
    LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent(filter).apply(intent))
}

fun Fragment.showDialog(dialog: DialogFragment, tag: String) =
    dialog.show(childFragmentManager, tag)

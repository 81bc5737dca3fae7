/*
 * Builds a one-button alert about a locale change, with its title, message and button text taken
 * from string resources; the caller shows it.
 */
package com.ixbedor.exam.esthetician.core.dialog

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import com.ixbedor.exam.esthetician.R

/**
 * Not cancelable, so the only way out is the positive button, which runs block before dismissing.
 */
fun createLocaleDialog(ctx: Context, block: () -> Unit): AlertDialog {
    val dialog = AlertDialog.Builder(ctx)
    dialog.setTitle(ctx.getString(R.string.arg__changed_locale))
    dialog.setMessage(ctx.getString(R.string.arg__no_exam_selected))
    dialog.setCancelable(false)
    dialog.setPositiveButton(
        R.string.arg__select,
        DialogInterface.OnClickListener { alertDialog, which ->
            block()
            // The dialog is dismissed only after block returns, so block runs while the dialog is
            // still on screen.
            alertDialog.dismiss()
        })
    return dialog.create()
}

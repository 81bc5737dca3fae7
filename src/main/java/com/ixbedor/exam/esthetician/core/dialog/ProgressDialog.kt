/*
 * Shows a non-cancelable progress dialog with an optional title. getInstance puts the title into
 * the fragment arguments, which survive recreation, and onViewCreated reads it back into the title
 * view. With no title, the text from the layout stays.
 */
package com.ixbedor.exam.esthetician.core.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.ixbedor.exam.esthetician.R

class ProgressDialog(): DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout__progress_dialog, container)
    }

    /**
     * This uses the same guarded show as the other dialogs: a visible instance is dismissed first,
     * and a failed show falls back to a commit that allows state loss.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            if (isVisible) {
                dismiss()
            }

            super.show(manager, tag)
        } catch (e: Exception) {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val argument = arguments
        if (argument != null) {
            // getString returns null both for a missing key and for a null title stored by
            // getInstance; in either case the layout text is left as it is.
            val nameProgress = argument.getString(ARGS_RESOURCES_FOR_VIEW)
            if (nameProgress != null) {
                view.findViewById<AppCompatTextView>(R.id.title).text = nameProgress
            }
        }
        // Cancelling is turned off here, once the view exists, and is set again each time the view
        // is rebuilt.
        isCancelable = false
    }

    companion object {
        private const val ARGS_RESOURCES_FOR_VIEW = "args__resources_for_view"

        fun getInstance(title: String? = null): ProgressDialog {
            val dialog = ProgressDialog()
            // With the default title of null, the bundle still holds the key, but its value is
            // null.
            dialog.arguments =
                bundleOf(
                    ARGS_RESOURCES_FOR_VIEW to title
                )
            return dialog
        }
    }
}

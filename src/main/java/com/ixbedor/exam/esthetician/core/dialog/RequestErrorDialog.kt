/*
 * Shows a non-cancelable request-error dialog with two buttons: an action button whose label the
 * caller can replace, and a contacts button that opens a fixed support page. newInstance sets the
 * callback, the optional label and the non-cancelable flag before show. Both the label and the
 * callback live only in fields, so they are set on that instance alone and are not kept in the
 * fragment state.
 */
package com.ixbedor.exam.esthetician.core.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.weltarel.examiner.core.utils.openUrl
import com.ixbedor.exam.esthetician.R

class RequestErrorDialog : DialogFragment() {
    private var onClickListener: ((DialogFragment) -> Unit)? = null
    /**
     * When this is null, the button keeps the label from the layout.
     */
    private var dialogActionTitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, android.R.style.ThemeOverlay_Material_Light)
        // Restored by the system (rotation, process death) without the caller's action, which the
        // state cannot keep: it leaves, and the screen that showed it shows a new one if needed.
        if (onClickListener == null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment__dialog_request_error, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val action = view.findViewById<AppCompatButton>(R.id.action)
        dialogActionTitle?.let { title ->
            action.text = title
        }
        action.setOnClickListener {
            // A click does not dismiss the dialog; the callback receives the dialog and decides
            // what to do.
            onClickListener?.invoke(this)
        }
        val contacts = view.findViewById<AppCompatButton>(R.id.actionContacts)
        contacts.setOnClickListener {
            // requireContext throws if the fragment is detached, but a click only arrives while
            // the view is attached.
            requireContext().openUrl("https://support.example/contact")
        }
    }

    /**
     * A visible instance is dismissed before it is shown again. If the normal show throws, the
     * fragment is added with commitAllowingStateLoss, which can drop the dialog if the saved state
     * is later restored.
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

    companion object {
        const val TAG = "RequestErrorDialog__dialog_fragment"
        /**
         * block comes last, so callers can pass it as a trailing lambda, and the label can be left
         * at its default.
         */
        fun newInstance(
            dialogActionTitle: String? = null,
            block: (DialogFragment) -> Unit
        ): RequestErrorDialog {
            val dialog = RequestErrorDialog()
            // Back presses and outside taps cannot close the dialog, so only the action callback
            // can.
            dialog.isCancelable = false
            dialog.onClickListener = block
            dialog.dialogActionTitle = dialogActionTitle
            return dialog
        }
    }
}

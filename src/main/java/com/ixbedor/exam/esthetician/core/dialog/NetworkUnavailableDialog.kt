/*
 * Shows a non-cancelable network-error dialog whose single button runs an action supplied by the
 * caller. Callers build it through newInstance, which stores the action and turns off cancelling,
 * and then call show. The action receives the dialog itself, so it decides whether to dismiss it
 * or do something else.
 */
package com.ixbedor.exam.esthetician.core.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.ixbedor.exam.esthetician.R

class NetworkUnavailableDialog: DialogFragment() {
    /**
     * Only newInstance sets this; a plain constructor call leaves it null.
     */
    private var onClickListener: ((DialogFragment) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME removes the default dialog frame, so the inflated layout draws the whole
        // window under the light Material overlay.
        setStyle(STYLE_NO_FRAME, android.R.style.ThemeOverlay_Material_Light)
        // Restored by the system (rotation, process death) without the caller's action, which the
        // state cannot keep: it leaves, and the screen that showed it shows a new one if needed.
        if (onClickListener == null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment__dialog_network, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val action = view.findViewById<AppCompatButton>(R.id.action)
        action.setOnClickListener {
            // A click does not close the dialog by itself; closing is left to the callback.
            onClickListener?.invoke(this)
        }
    }

    /**
     * A visible instance is dismissed before it is shown again. If the normal show throws, for
     * example after the manager has saved its state, the fragment is added with
     * commitAllowingStateLoss, which can drop the dialog if that state is later restored.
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
        const val TAG = "NetworkUnavailableFragment__dialog_fragment"
        fun newInstance(block: (DialogFragment) -> Unit): NetworkUnavailableDialog {
            val dialog = NetworkUnavailableDialog()
            // With this off, back presses and taps outside cannot close the dialog, so only the
            // callback can.
            dialog.isCancelable = false
            dialog.onClickListener = block
            return dialog
        }
    }
}

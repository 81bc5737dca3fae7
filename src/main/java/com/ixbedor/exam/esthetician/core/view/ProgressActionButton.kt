/*
 * Wraps a button with a progress indicator. A click can switch it into a busy state that hides the
 * label, disables the button and shows the indicator, and enableProgress(false) brings the saved
 * label back. isStartProcess records the busy state so that a repeated click does not restart it.
 */
package com.ixbedor.exam.esthetician.core.view

import com.ixbedor.exam.esthetician.R

class ProgressActionButton @JvmOverloads constructor(context: android.content.Context, attributeSet: android.util.AttributeSet, defStyle: Int = 0) : androidx.constraintlayout.widget.ConstraintLayout(context, attributeSet, defStyle) {

    private var textValue = ""

    var isStartProcess = false
        private set

    init {
        android.view.LayoutInflater.from(context).inflate(R.layout.view__progress_action_button, this)

        context.theme.obtainStyledAttributes(attributeSet, R.styleable.ProgressActionButton, defStyle, 0).apply {
            try {
                // android:text overrides the label from the layout. textValue keeps the label so
                // that enableProgress(false) can restore it.
                textValue = getString(R.styleable.ProgressActionButton_android_text) ?: findViewById<androidx.appcompat.widget.AppCompatButton>(R.id.button).text.toString()
                findViewById<androidx.appcompat.widget.AppCompatButton>(R.id.button).text = textValue
            } finally {
                recycle()
            }
        }
    }

    /**
     * Hides the indicator but leaves isStartProcess and the label as they are, so after
     * enableProgress(true) the button stays without text until enableProgress(false) is called.
     */
    fun setButtonEnable(enable: Boolean) {
        findViewById<android.view.View>(R.id.progressStatus).visibility = android.view.View.GONE
        findViewById<androidx.appcompat.widget.AppCompatButton>(R.id.button).isEnabled = enable
    }

    /**
     * Also updates the label that enableProgress(false) restores.
     */
    fun setText(value: String) {
        textValue = value
        findViewById<androidx.appcompat.widget.AppCompatButton>(R.id.button).text = textValue
    }

    fun setOnClick(ignoreEnableProcess: Boolean = false, block: () -> Unit) {
        findViewById<androidx.appcompat.widget.AppCompatButton>(R.id.button).setOnClickListener {
            // With ignoreEnableProcess true the button never enters the busy state, and block runs
            // on every click either way.
            if (ignoreEnableProcess.not() && isStartProcess.not()) {
                isStartProcess = true
                enableProgress(true)
            }
            block()
        }
    }

    fun enableProgress(enable: Boolean) {
        isStartProcess = enable
        findViewById<android.view.View>(R.id.progressStatus).visibility = if (enable) {
            android.view.View.VISIBLE
        } else {
            android.view.View.GONE
        }
        findViewById<androidx.appcompat.widget.AppCompatButton>(R.id.button).isEnabled = if (enable) {
            false
        } else {
            true
        }
        // The label is cleared rather than hidden so the indicator shows alone, and textValue is
        // where the label is restored from.
        findViewById<androidx.appcompat.widget.AppCompatButton>(R.id.button).text = if (enable) "" else textValue
    }
}

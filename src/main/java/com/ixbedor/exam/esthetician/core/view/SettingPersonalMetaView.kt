/*
 * Shows a titled settings row. The title comes from the setting_personal_title attribute when it
 * is given, and the value text is set from code through setValue.
 */
package com.ixbedor.exam.esthetician.core.view

import com.ixbedor.exam.esthetician.R

class SettingPersonalMetaView @JvmOverloads constructor(context: android.content.Context, attributeSet: android.util.AttributeSet, defStyle: Int = 0) :
        androidx.constraintlayout.widget.ConstraintLayout(context, attributeSet, defStyle) {

    init {
        android.view.LayoutInflater.from(context).inflate(R.layout.view__setting_personal_meta, this)

        context.theme.obtainStyledAttributes(
                attributeSet,
                R.styleable.SettingPersonalMetaView,
                0, 0
        ).apply {
            try {
                // The layout's own title stays unless setting_personal_title is given.
                getString(R.styleable.SettingPersonalMetaView_setting_personal_title)?.let {
                    findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.title).text = it
                }
            } finally {
                recycle()
            }
        }
    }

    /**
     * Replaces the content text on each call, and the title is not touched after inflation.
     */
    fun setValue(value: String) {
        findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.content).text = value
    }
}

/*
 * Button-like card that inflates view__content_button, fills its title and subtitle from the
 * cb_title and cb_subtitle XML attributes, and toggles the inner content background between the
 * plain and active rounded shapes. A click listener set on it first switches the card to active
 * and then runs the caller's listener. Nothing here switches it back, so callers reset it with
 * inactive.
 */
package com.ixbedor.exam.esthetician.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ixbedor.exam.esthetician.R

class ContentButtonView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view__content_button, this)
        context.theme
            .obtainStyledAttributes(attributeSet, R.styleable.ContentButtonView, 0, 0)
            .apply {
                try {
                    // An unset attribute returns null and keeps the layout's text.
                    getString(R.styleable.ContentButtonView_cb_title)?.let { value ->
                        findViewById<AppCompatTextView>(R.id.title).apply { text = value }
                    }
                    getString(R.styleable.ContentButtonView_cb_subtitle)?.let { value ->
                        findViewById<AppCompatTextView>(R.id.subtitle).apply { text = value }
                    }
                } finally {
                    // Recycling in finally returns the TypedArray even if a lookup throws.
                    recycle()
                }
            }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // The listener is wrapped, so active runs on every click even when l is null, and passing
        // null still leaves the view clickable.
        super.setOnClickListener {
            active()
            l?.onClick(it)
        }
    }

    fun active() {
        findViewById<ConstraintLayout>(R.id.content).apply {
            background = ContextCompat.getDrawable(context, R.drawable.shp__rectangle_12_radius_white_active)
        }
    }

    fun inactive() {
        findViewById<ConstraintLayout>(R.id.content).apply {
            background = ContextCompat.getDrawable(context, R.drawable.shp__rectangle_12_radius_white)
        }
    }
}

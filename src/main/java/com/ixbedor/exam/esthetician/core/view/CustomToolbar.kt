/*
 * Title bar that inflates layout__toolbar and styles its title from XML attributes: tool_title
 * sets the text, tool_bold swaps in a heavy font, and tool_upper upper-cases it. The back arrow
 * keeps the layout's visibility until doOnBackPressed shows it and binds the given block to its
 * clicks.
 */
package com.ixbedor.exam.esthetician.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.ixbedor.exam.esthetician.R

class CustomToolbar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout__toolbar, this)
        context.theme
            .obtainStyledAttributes(attributeSet, R.styleable.CustomToolbar, 0, 0)
            .apply {
                val title = findViewById<AppCompatTextView>(R.id.title)
                try {
                    // The bold attribute selects the heavy font.
                    getString(R.styleable.CustomToolbar_tool_title)?.let { value ->
                        title.text = value
                    }
                    if (getBoolean(R.styleable.CustomToolbar_tool_bold, false)) {
                        ResourcesCompat.getFont(context, R.font.museo_sans_rounded_900).let {
                            title.typeface = it
                        }
                    }
                    // This runs after the title is set, so it upper-cases either the XML title or
                    // the layout's default text. uppercase uses the invariant locale, so the
                    // result does not depend on the device language, and later setTitle calls are
                    // not upper-cased.
                    if (getBoolean(R.styleable.CustomToolbar_tool_upper, false)) {
                        title.text.toString().uppercase().let {
                            title.text = it
                        }
                    }
                } finally {
                    recycle()
                }
            }
    }

    fun setTitle(value: String) {
        findViewById<AppCompatTextView>(R.id.title).text = value
    }

    /**
     * Each call replaces the previous click block, and the arrow stays visible afterwards.
     */
    fun doOnBackPressed(block: () -> Unit) {
        findViewById<AppCompatImageView>(R.id.actionBack).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                block.invoke()
            }
        }
    }
}

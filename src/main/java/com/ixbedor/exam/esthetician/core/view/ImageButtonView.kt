/*
 * Card button that inflates view__image_button and applies XML attributes for an icon, title,
 * subtitle, subtitle size and title start margin. Each attribute is optional, and the layout or a
 * dimen resource serves as the fallback. A click first sets the content background to the active
 * shape and then calls the caller's listener; inactive restores the plain shape.
 */
package com.ixbedor.exam.esthetician.core.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ixbedor.exam.esthetician.R

class ImageButtonView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view__image_button, this)
        context.theme
            .obtainStyledAttributes(attributeSet, R.styleable.ImageButtonView, 0, 0)
            .apply {
                try {
                    // An unset string or drawable keeps the layout's default.
                    getDrawable(R.styleable.ImageButtonView_image)?.let { value ->
                        findViewById<AppCompatImageView>(R.id.image).apply { setImageDrawable(value) }
                    }
                    getString(R.styleable.ImageButtonView_title)?.let { value ->
                        findViewById<AppCompatTextView>(R.id.title).apply { text = value }
                    }
                    // getDimension returns pixels that are already scaled, so setting the size in
                    // COMPLEX_UNIT_PX keeps it exact: a sub_title_size of 14sp on a device with a
                    // scaled density of 2 gives 28 px.
                    getString(R.styleable.ImageButtonView_sub_title)?.let { value ->
                        findViewById<AppCompatTextView>(R.id.subtitle).apply {
                            text = value
                            // The size is in pixels from sub_title_size, defaulting to sp_16, and is
                            // applied only when a subtitle string is set.
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.styleable.ImageButtonView_sub_title_size, resources.getDimension(R.dimen.sp_16)))
                        }
                    }
                    // getDimensionPixelSize rounds to whole pixels, so an offsetStart of 7dp at
                    // density 1.5 gives 10.5, rounded to 11. Reassigning layoutParams requests a
                    // new layout so that the margin takes effect.
                    findViewById<AppCompatTextView>(R.id.title).apply {
                        layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                            // The left margin comes from offsetStart, defaulting to dp_7, and is
                            // applied even without a title. The cast throws unless the parent
                            // supplies margin layout params.
                            leftMargin = getDimensionPixelSize(R.styleable.ImageButtonView_offsetStart, resources.getDimensionPixelSize(R.dimen.dp_7))
                        }
                    }
                } finally {
                    // Recycling in finally returns the TypedArray even when the cast or a lookup
                    // throws.
                    recycle()
                }
            }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // The wrapper is set even when l is null, so the card still turns active on each click.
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

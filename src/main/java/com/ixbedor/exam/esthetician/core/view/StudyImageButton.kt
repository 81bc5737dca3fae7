/*
 * Shows an image card with a title that starts with the inactive background and switches to the
 * active one when clicked. The image and title come from XML attributes, and the image is loaded
 * through Glide with rounded corners. The active state stays until a caller invokes inactive(),
 * since nothing here resets it.
 */
package com.ixbedor.exam.esthetician.core.view

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.ixbedor.exam.esthetician.GlideApp
import com.ixbedor.exam.esthetician.R

class StudyImageButton @JvmOverloads constructor(context: android.content.Context, attributeSet: android.util.AttributeSet, defStyle: Int = 0) : androidx.constraintlayout.widget.ConstraintLayout(context, attributeSet, defStyle) {

    init {
        android.view.LayoutInflater.from(context).inflate(R.layout.view__study_image_button, this)

        // Runs before the attributes are read, so the card is inactive from creation.
        inactive()

        context.theme.obtainStyledAttributes(
                attributeSet,
                R.styleable.StudyImageButton,
                0, 0
        ).apply {
            try {
                getDrawable(R.styleable.StudyImageButton_study_image)?.let {
                    GlideApp.with(findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.image))
                            .load(it)
                            .transform(RoundedCorners(resources.getDimension(R.dimen.dp_20).toInt()))
                            .into(findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.image))
                }

                getString(R.styleable.StudyImageButton_study_title)?.let {
                    findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.title).text = it
                }
            } finally {
                recycle()
            }
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // Every listener is wrapped, even null, so the view stays clickable and turns active
        // before the given listener runs.
        super.setOnClickListener {
            findViewById<ConstraintLayout>(R.id.content).background = ContextCompat.getDrawable(it.context, R.drawable.shp__rectangle_12_radius_white_active)
            l?.onClick(it)
        }
    }

    fun inactive() {
        findViewById<ConstraintLayout>(R.id.content).background = ContextCompat.getDrawable(context, R.drawable.shp__rectangle_12_radius_white)
    }
}

/*
 * Binds one exam question item in a list: it shows the answer text, optionally loads an image, and
 * styles the card by answer state. onBindViewHolder looks up its child views on every bind, so the
 * layout must contain the ids icon, progress, image, title and container. The image and its
 * progress bar appear only when the item has an image; Glide loads it with a center crop and
 * rounded corners and hides the progress bar once the drawable arrives. Before an answer, the
 * background reflects selection and the status icon is hidden; after an answer, both the
 * background and the icon reflect correctness. The class is open and takes the layout as a
 * parameter, which defaults to vh__quest_item.
 */
package com.ixbedor.exam.esthetician.module.question.holder

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.weltarel.examiner.module.exam.list.ExamRecyclerAdapter
import com.weltarel.examiner.module.exam.list.ExamRecyclerModel
import com.ixbedor.exam.esthetician.GlideApp
import com.ixbedor.exam.esthetician.R
import java.util.Locale

open class QuestItemViewHolder(
    viewGroup: ViewGroup,
    @LayoutRes layout: Int = R.layout.vh__quest_item
) : ExamRecyclerAdapter.ExamViewHolder<ExamRecyclerModel, QuestItemViewHolder>(layout, viewGroup) {

    override fun onBindViewHolder(holder: QuestItemViewHolder, item: ExamRecyclerModel) {
        with(holder.itemView) {
            val imgStatus = findViewById<AppCompatImageView>(R.id.icon)
            val progress = findViewById<ProgressBar>(R.id.progress)
            val imageQuest = findViewById<AppCompatImageView>(R.id.image)
            val title = findViewById<AppCompatTextView>(R.id.title)

            // Only the first character is uppercased, using Locale.ROOT so the result does not
            // depend on the device locale; "apple" becomes "Apple", and an empty answer stays
            // empty.
            title.text = item.data.answer.replaceFirstChar { it.uppercase(Locale.ROOT) }


            // Null and the empty string both count as no image, which hides both the image view
            // and the progress bar.
            val isImageEmpty = item.data.image.isNullOrEmpty()
            imageQuest.isVisible = isImageEmpty.not()
            progress.isVisible = isImageEmpty.not()

            if (isImageEmpty.not()) {
                //Glide
                GlideApp
                    .with(imageQuest.context)
                    .load(item.data.image)
                    .centerCrop()
                    .transform(RoundedCorners(resources.getDimension(R.dimen.dp_12).toInt()))
                    .into(object : DrawableImageViewTarget(imageQuest) {
                        // A custom target is used instead of loading straight into the view so
                        // that the progress bar can be hidden when the drawable is ready.
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            // The super call places the drawable into imageQuest; without it the
                            // image would never appear.
                            super.onResourceReady(resource, transition)
                            progress.isVisible = false
                        }
                    })
            }

            with(findViewById<ConstraintLayout>(R.id.container)) {
                // Example: an unanswered, selected item gets shp__vh_rectangle_12_selected with no
                // icon; an answered, incorrect item gets the uncorrected background and
                // ic__uncorrected.
                if (item.wasAnswered.not()) {
                    setBackgroundRootView(
                        item.isSelected,
                        R.drawable.shp__vh_rectangle_12_selected,
                        R.drawable.shp__vh_rectangle_12
                    )
                    // Hidden explicitly because a recycled holder may still show the icon left
                    // from an answered item.
                    imgStatus.isVisible = false
                } else {
                    setBackgroundRootView(
                        item.isCorrected,
                        R.drawable.shp__vh_rectangle_12_radius_corrected,
                        R.drawable.shp__vh_rectangle_12_radius_uncorrected
                    )
                    // The status icon is applied as the view's background, not as its image
                    // source.
                    imgStatus.setBackgroundResource(
                        if (item.isCorrected) R.drawable.ic__corrected else R.drawable.ic__uncorrected
                    )
                    imgStatus.isVisible = true
                }
            }
        }
    }

    /**
     * An extension on View so it can be called on the container; it picks enabled when select is
     * true and disable otherwise, and resolves the drawable with the item view's context.
     */
    private fun View.setBackgroundRootView(select: Boolean, @DrawableRes enabled: Int, @DrawableRes disable: Int){
        val selector = if (select.not()) { disable } else { enabled }
        this.background = ContextCompat.getDrawable(itemView.context, selector)
    }
}

/*
 * Binds one question result in a stats list and reuses the vh__quest_item layout. Every item is
 * shown as answered: the card background and the status icon are both chosen from the item's
 * correct value converted with toBoolean, and the title shows the question text. The image and
 * progress views in the layout are never touched here.
 */
package com.ixbedor.exam.esthetician.module.question.holder

import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.weltarel.examiner.core.adapter.BaseRecyclerAdapter
import com.weltarel.examiner.core.utils.toBoolean
import com.ixbedor.exam.esthetician.R
import com.ixbedor.exam.esthetician.network.model.tests.TestsRequest

class QuestStatsItemVH(viewGroup: ViewGroup) :
    BaseRecyclerAdapter.BaseViewHolder<TestsRequest.StatsQuestion, QuestStatsItemVH>(
        R.layout.vh__quest_item,
        viewGroup
    ) {

    override fun onBindViewHolder(holder: QuestStatsItemVH, item: TestsRequest.StatsQuestion) {
        with(holder.itemView) {
            // The background is set on the root item view, whereas QuestItemViewHolder sets it on
            // the container; correct is converted here and again for the icon, so the two always
            // agree.
            setBackgroundRootView(
                item.correct.toBoolean(),
                R.drawable.shp__vh_rectangle_12_radius_corrected,
                R.drawable.shp__vh_rectangle_12_radius_uncorrected
            )
            findViewById<AppCompatTextView>(R.id.title).text = item.question

            with(findViewById<AppCompatImageView>(R.id.icon)) {
                setBackgroundResource(
                    if (item.correct.toBoolean()) {
                        R.drawable.ic__corrected
                    } else {
                        R.drawable.ic__uncorrected
                    }
                )
                isVisible = true
            }
        }
    }

    /**
     * Applies to itemView directly rather than to a receiver view: true picks enabled and false
     * picks disable.
     */
    private fun setBackgroundRootView(select: Boolean, @DrawableRes enabled: Int, @DrawableRes disable: Int){
        val selector = if (select.not()) { disable } else { enabled }
        itemView.background = ContextCompat.getDrawable(itemView.context, selector)
    }
}

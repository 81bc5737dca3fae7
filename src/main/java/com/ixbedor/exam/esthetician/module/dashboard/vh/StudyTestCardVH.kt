/*
 * Binds a study card row: the item's icon resource id is resolved to a drawable through
 * ContextCompat and set on the icon view, and the item's title goes into the title view.
 */
package com.ixbedor.exam.esthetician.module.dashboard.vh

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.weltarel.examiner.core.adapter.BaseRecyclerAdapter
import com.ixbedor.exam.esthetician.R
import com.ixbedor.exam.esthetician.module.dashboard.StudyFragment

class StudyTestCardVH(viewGroup: ViewGroup) : BaseRecyclerAdapter.BaseViewHolder<StudyFragment.CardHolder, StudyTestCardVH>(R.layout.vh__study_card, viewGroup) {

    override fun onBindViewHolder(holder: StudyTestCardVH, item: StudyFragment.CardHolder) = with(holder) {
        with(itemView) {
            // ContextCompat.getDrawable throws if item.icon is not a valid drawable resource id.
            findViewById<AppCompatImageView>(R.id.icon).setImageDrawable(ContextCompat.getDrawable(context, item.icon))
            findViewById<AppCompatTextView>(R.id.title).text = item.title
        }
    }
}

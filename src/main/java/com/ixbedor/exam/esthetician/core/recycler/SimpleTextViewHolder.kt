/*
 * Binds a ListItemViewModel row into the vh__simple_item layout: each text view shows its string
 * or collapses when that string is null or empty, and the card background switches to the active
 * shape when isActive is set.
 */
package com.ixbedor.exam.esthetician.core.recycler

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.weltarel.examiner.core.adapter.BaseRecyclerAdapter
import com.ixbedor.exam.esthetician.R

class SimpleTextViewHolder(viewGroup: ViewGroup) :
    BaseRecyclerAdapter.BaseViewHolder<ListItemViewModel<Any>, SimpleTextViewHolder>(
        R.layout.vh__simple_item,
        viewGroup
    ) {

    override fun onBindViewHolder(holder: SimpleTextViewHolder, item: ListItemViewModel<Any>) {
        val title = holder.itemView.findViewById<AppCompatTextView>(R.id.title)
        with(title, {
            text = item.title
            // GONE rather than INVISIBLE, so an empty title gives up its space in the row.
            visibility = if (item.title.isNullOrEmpty().not()) View.VISIBLE else View.GONE
        })
        // Both shapes are set explicitly so a recycled row never keeps the previous item's active
        // background.
        itemView.setBackgroundResource(
            if (item.isActive) {
                R.drawable.shp__rectangle_12_radius_white_active
            } else {
                R.drawable.shp__rectangle_12_radius_white
            }
        )
        val content = holder.itemView.findViewById<AppCompatTextView>(R.id.content)
        with(content, {
            text = item.content
            visibility = if (item.content.isNullOrEmpty().not()) View.VISIBLE else View.GONE
        })
    }
}

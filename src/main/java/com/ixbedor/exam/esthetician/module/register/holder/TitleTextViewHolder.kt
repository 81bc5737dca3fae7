/*
 * Binds a list item to the goals row layout: it shows the item's title and picks the active or
 * plain rounded white background.
 */
package com.ixbedor.exam.esthetician.module.register.holder

import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

import com.weltarel.examiner.core.adapter.BaseRecyclerAdapter
import com.ixbedor.exam.esthetician.R
import com.ixbedor.exam.esthetician.core.recycler.ListItemViewModel

class TitleTextViewHolder(viewGroup: ViewGroup) :
	BaseRecyclerAdapter.BaseViewHolder<ListItemViewModel<Any>, TitleTextViewHolder>(
		R.layout.vh__goals_item,
		viewGroup
	) {

	override fun onBindViewHolder(
		holder: TitleTextViewHolder,
		item: ListItemViewModel<Any>
	) = with(holder.itemView) {
		// The background is set in both branches, so a recycled view never keeps the active look
		// from an earlier item.
		this@TitleTextViewHolder.itemView.setBackgroundResource(
			if (item.isActive) R.drawable.shp__rectangle_12_radius_white_active
			else R.drawable.shp__rectangle_12_radius_white
		)
		findViewById<AppCompatTextView>(R.id.content).text = item.title
	}
}

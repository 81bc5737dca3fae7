/*
 * Extends the base adapter with row updates. A single row can be replaced by index, or a whole new
 * list applied through DiffUtil so only the changed rows are redrawn.
 */
package com.weltarel.examiner.module.exam.list

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.weltarel.examiner.core.adapter.BaseRecyclerAdapter

/**
 * The answer list of a question page.
 */
class ExamRecyclerAdapter(listener: ItemClickEventsListener) : BaseRecyclerAdapter(listener) {

    interface ItemClickEventsListener : BaseRecyclerAdapter.ItemClickEventsListener

    /**
     * Derives from BaseViewHolder, so the base adapter's bind path reaches these holders too.
     */
    abstract class ExamViewHolder<D, VH : RecyclerView.ViewHolder>(@LayoutRes layout: Int, parent: ViewGroup) :
        BaseViewHolder<D, VH>(layout, parent)

    /**
     * Puts item at index and redraws that row; a negative index changes nothing.
     */
    fun update(item: Any, index: Int) {
        if (index < 0) return
        /**
         * An index past the end throws IndexOutOfBoundsException from the list.
         */
        data[index] = item
        notifyItemChanged(index)
    }

    /**
     * The difference is worked out before the items are replaced, since the callback may read
     * the current list.
     */
    fun update(items: List<Any>, callback: DiffUtil.Callback) {
        val result = DiffUtil.calculateDiff(callback)
        set(items, isNotify = false)
        result.dispatchUpdatesTo(this)
    }
}

/*
 * createViewHolder must be set before any row is created. If it is unset or returns null,
 * onCreateViewHolder throws IllegalArgumentException from requireNotNull. Items live in data, and
 * set replaces all of them. onBindViewHolder hands the item at each position only to holders that
 * are BaseViewHolder, so any other holder stays unbound.
 */
package com.weltarel.examiner.core.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of items of any type; the view holders come from createViewHolder and bind themselves. A
 * tap on a row is reported to the listener with the row's position.
 */
open class BaseRecyclerAdapter(private val listener: ItemClickEventsListener?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ItemClickEventsListener {
        fun onRecyclerItemClick(position: Int)
    }

    /**
     * Inflates layout into parent; the adapter hands each item of this holder's rows to
     * onBindViewHolder.
     */
    abstract class BaseViewHolder<D, VH : RecyclerView.ViewHolder>(@LayoutRes layout: Int, parent: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

        abstract fun onBindViewHolder(holder: VH, item: D)
    }

    val data: MutableList<Any> = mutableListOf()

    /**
     * Gets the parent and the view type.
     */
    var createViewHolder: ((ViewGroup, Int) -> RecyclerView.ViewHolder?)? = null

    /**
     * The property's setter already compiles to setCreateViewHolder with the same erased parameter
     * type, so this function needs another JVM name.
     */
    @JvmName("setCreateViewHolderBlock")
    fun setCreateViewHolder(block: (ViewGroup, Int) -> RecyclerView.ViewHolder?) {
        createViewHolder = block
    }

    /**
     * isNotify false leaves notifying to the caller, as ExamRecyclerAdapter does when it
     * dispatches DiffUtil updates.
     */
    fun set(items: List<Any>, isNotify: Boolean = true) {
        data.clear()
        data.addAll(items)
        if (isNotify) notifyDataSetChanged()
    }

    /**
     * Out-of-range positions, including -1, give null instead of throwing.
     */
    fun getItemAt(position: Int): Any? = data.getOrNull(position)

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        requireNotNull(createViewHolder?.invoke(parent, viewType)).also { holder ->
            holder.itemView.setOnClickListener {
                // The position is read when the tap happens, so it follows moved rows. While a row
                // is being removed it is NO_POSITION (-1), and that value still reaches the
                // listener.
                listener?.onRecyclerItemClick(holder.bindingAdapterPosition)
            }
        }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? BaseViewHolder<Any, RecyclerView.ViewHolder>)?.onBindViewHolder(holder, data[position])
    }
}

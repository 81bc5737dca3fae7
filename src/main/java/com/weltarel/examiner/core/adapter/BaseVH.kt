package com.weltarel.examiner.core.adapter

/**
 * A view holder that binds items of type T.
 */
typealias BaseVH<T> = BaseRecyclerAdapter.BaseViewHolder<T, *>

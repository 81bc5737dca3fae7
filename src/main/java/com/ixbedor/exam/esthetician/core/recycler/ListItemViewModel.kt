/*
 * Holds one list row's optional title, content, active flag and payload.
 */
package com.ixbedor.exam.esthetician.core.recycler

data class ListItemViewModel<T>(
    val title: String? = null,
    val content: String? = null,
    var isActive: Boolean = false,
    var meta: T? = null,
)

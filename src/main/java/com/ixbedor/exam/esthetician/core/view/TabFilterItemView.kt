/*
 * Tab label whose active state shows only through the visibility of the linear child: visible when
 * active and gone otherwise, so an inactive tab's layout loses that view's space. A null attribute
 * set is allowed, so the view can be built from code.
 */
package com.ixbedor.exam.esthetician.core.view

import com.ixbedor.exam.esthetician.R

class TabFilterItemView @JvmOverloads constructor(
        context: android.content.Context,
        attributeSet: android.util.AttributeSet? = null,
        defStyle: Int = 0
) : androidx.constraintlayout.widget.ConstraintLayout(context, attributeSet, defStyle) {

    init {
        inflate(context, R.layout.view__tab_filter_item_view, this)
    }

    fun setTitle(value: String) {
        findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.title).text = value
    }

    fun setActive(isActive: Boolean) {
        findViewById<android.view.View>(R.id.linear).visibility = if (isActive) {
            android.view.View.VISIBLE
        } else {
            android.view.View.GONE
        }
    }
}

/*
 * Shows one day cell with a weekday title and a day-of-month number, inflated from
 * view__brief_week_day. setPassed fades the background and title to a quarter opacity for days
 * that were not passed, and restores full opacity otherwise.
 */
package com.ixbedor.exam.esthetician.core.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixbedor.exam.esthetician.R

class BriefWeekDayView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    init {
        inflate(context, R.layout.view__brief_week_day, this)
    }

    companion object {
        private const val ALPHA_DISABLE = 0.25f
        private const val ALPHA_VISIBLE = 1f
    }

    fun setDay(value: Int) {
        findViewById<AppCompatTextView>(R.id.weekDay).text = value.toString()
    }

    fun setWeekTitle(value: String) {
        findViewById<AppCompatTextView>(R.id.weekTitle).text = value
    }

    /**
     * The day number stays at full opacity; only the background and title fade. The default of
     * false means a call with no argument dims the cell.
     */
    fun setPassed(passed: Boolean = false) {
        val value = if (passed) ALPHA_VISIBLE else ALPHA_DISABLE
        findViewById<AppCompatImageView>(R.id.background).alpha = value
        findViewById<AppCompatTextView>(R.id.weekTitle).alpha = value
    }
}

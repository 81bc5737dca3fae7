/*
 * Shows a seven-day strip of BriefWeekDayView cells with a streak count and a course title. On
 * creation it inflates its layout, works out today and the six days before it, and labels each
 * cell with its weekday title and day of month. setPassedDays later lights or dims the same cells
 * in the same order, so index 0 of its list is the oldest day and index 6 is today.
 */
package com.ixbedor.exam.esthetician.core.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixbedor.exam.esthetician.R
import java.util.Calendar

class BriefStatsView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    /**
     * Cell ids in display order; both the init loop and setPassedDays index into this list, so it
     * must hold seven entries.
     */
    private val weekIds: List<Int> = listOf(R.id.week1, R.id.week2, R.id.week3, R.id.week4, R.id.week5, R.id.week6, R.id.week7)

    init {
        inflate(context, R.layout.view__brief_stats, this)
        val titles = resources.getStringArray(R.array.array__weeks)
        getDaysOfWeek().forEachIndexed { index, pair ->
            findViewById<BriefWeekDayView>(weekIds[index]).apply {
                // Titles start with Monday; Sunday comes last
                setWeekTitle(
                    when (pair.first) {
                        // Sunday falls to else.
                        Calendar.MONDAY -> titles[0]
                        Calendar.TUESDAY -> titles[1]
                        Calendar.WEDNESDAY -> titles[2]
                        Calendar.THURSDAY -> titles[3]
                        Calendar.FRIDAY -> titles[4]
                        Calendar.SATURDAY -> titles[5]
                        else -> titles[6]
                    }
                )
                setDay(pair.second)
            }
        }
    }

    fun setPassedDays(list: List<Boolean>) {
        weekIds.forEachIndexed { index, id ->
            findViewById<BriefWeekDayView>(id).apply {
                // The list needs at least seven entries; a shorter one throws
                // IndexOutOfBoundsException.
                setPassed(list[index])
            }
        }
    }

    fun setStreakDays(value: Int) {
        findViewById<AppCompatTextView>(R.id.streakTime).text = context.getString(R.string.fmt__streak_days, value)
    }

    fun setCourseTitle(value: String) {
        findViewById<AppCompatTextView>(R.id.courseTitle).text = value
    }

    // Today and the six days before it as (day of week, day of month), oldest first
    private fun getDaysOfWeek(): List<Pair<Int, Int>> {
        val calendar = Calendar.getInstance().apply { firstDayOfWeek = Calendar.MONDAY }
        // The shared calendar is moved back one day per index, so this relies on MutableList
        // running the lambda in index order. Example: on Wednesday the 10th, index 0 gives
        // (WEDNESDAY, 10), then (TUESDAY, 9) through (THURSDAY, 4), and reversed puts Thursday the
        // 4th first.
        return MutableList(7, { index ->
            return@MutableList when(index) {
                0 -> calendar.run { get(Calendar.DAY_OF_WEEK) to get(Calendar.DAY_OF_MONTH) }
                else -> calendar.run { add(Calendar.DAY_OF_MONTH, -1); get(Calendar.DAY_OF_WEEK) to get(Calendar.DAY_OF_MONTH) }
            }
        }).reversed()
    }
}

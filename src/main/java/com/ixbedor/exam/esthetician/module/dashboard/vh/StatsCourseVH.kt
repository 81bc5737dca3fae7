/*
 * Binds one per-course statistics row: a title plus three metrics (tests taken, correct answers,
 * questions taken). Each metric is shown twice, as text built by the context's formatPercentValue
 * and as the progress of a linear indicator. The base holder supplies the inflated layout and
 * calls onBindViewHolder with the holder and its item.
 */
package com.ixbedor.exam.esthetician.module.dashboard.vh

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.weltarel.examiner.core.adapter.BaseRecyclerAdapter
import com.ixbedor.exam.esthetician.R
import com.ixbedor.exam.esthetician.core.formatPercentValue
import com.ixbedor.exam.esthetician.network.model.stats.StatsRequest

class StatsCourseVH(viewGroup: ViewGroup) : BaseRecyclerAdapter.BaseViewHolder<StatsRequest.StatsRestItem, StatsCourseVH>(R.layout.vh__stats_course_item, viewGroup) {

    /**
     * Views are looked up by id on every bind rather than cached. The same raw integer feeds both
     * the text and the bar of a metric, so a value of 40 sets the bar's progress to 40 and the
     * label to whatever formatPercentValue builds from 40.
     */
    override fun onBindViewHolder(holder: StatsCourseVH, item: StatsRequest.StatsRestItem) = with(holder) {
        with(itemView) {
            findViewById<AppCompatTextView>(R.id.title).text = item.name
            val testsTakenValue = item.testsTaken
            findViewById<AppCompatTextView>(R.id.passedValue).text = context.formatPercentValue(testsTakenValue)
            findViewById<LinearProgressIndicator>(R.id.passedProgress).progress = testsTakenValue
            val correctAnswersValue = item.correctAnswers
            findViewById<AppCompatTextView>(R.id.correctValue).text = context.formatPercentValue(correctAnswersValue)
            findViewById<LinearProgressIndicator>(R.id.correctProgress).progress = correctAnswersValue
            val questionsTaken = item.questionsTaken
            findViewById<AppCompatTextView>(R.id.questionsValue).text = context.formatPercentValue(questionsTaken)
            findViewById<LinearProgressIndicator>(R.id.questionsProgress).progress = questionsTaken
        }
    }
}

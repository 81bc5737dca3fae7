/*
 * Display state of one answer row, built from an Answer.
 */
package com.weltarel.examiner.module.exam.list

import com.weltarel.examiner.model.exam.Answer

/**
 * One answer row of a question. isSelected is the user's pick; wasAnswered shows the row's result
 * once the answer is confirmed.
 */
class ExamRecyclerModel(
    val data: Answer,
    val isAnswered: Boolean,
    val isMultipleAnswer: Boolean
) {
    /**
     * Copied once at construction, so later changes to either value do not reach the other.
     */
    var isSelected: Boolean = data.sessionSelected
    var wasAnswered: Boolean = false
    /**
     * Read live from the answer rather than stored.
     */
    val isCorrected: Boolean
        get() = data.correct
}

/*
 * Bridges app data to the examiner module and the UI. It turns stored and network values into the
 * module's ExamMode and Question models, keeping question and answer order, and formats percents
 * by passing the percent sign as the string resource's second argument.
 */
package com.ixbedor.exam.esthetician.core

import android.content.Context
import com.weltarel.examiner.model.exam.Answer
import com.weltarel.examiner.model.exam.Question
import com.weltarel.examiner.module.exam.ExamContentFragment.ExamMode
import com.ixbedor.exam.esthetician.R
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager
import com.ixbedor.exam.esthetician.network.model.tests.TestsRequest

/**
 * A whole percent with its sign, for example 75 gives "75%".
 */
fun Context.formatPercentValue(value: Int): String = getString(R.string.fmt__progress_percent, value, "%")

/**
 * The exam mode stored in the registration state, as the index of the exam-mode screen's buttons:
 * 0 full support (also when none is stored), 1 without explanations, 2 exam style.
 */
fun getExamMode(): ExamMode = when (PreferencesManager.registrationStates?.mode) {
    // Any stored value other than 1 or 2, for example 7, also falls to FullSupport.
    1 -> ExamMode.ExcludeExplanations
    2 -> ExamMode.ExamStyle
    else -> ExamMode.FullSupport
}

/**
 * The app's network questions as the examiner's questions, field for field.
 */
fun List<TestsRequest.Question>.map2ExaminerQuestions(): List<Question> = map { q ->
    Question(
        q.id, q.image, q.question, q.questionHtml, q.multiple,
        q.answers.map { Answer(it.id, it.answer, it.image, it.correct, it.isSessionSelected) },
        q.explanation, q.answered
    )
}

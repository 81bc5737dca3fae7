/*
 * Exam screen events: show questions, next question, finished, unpaid.
 */
package com.weltarel.examiner.module.exam

sealed class ExamEvent {
    object ShowQuestions : ExamEvent()
    object NextQuestion : ExamEvent()
    object ExamFinished : ExamEvent()
    object ExamNotPaid : ExamEvent()
}

/*
 * Shared exam state in which currentQuestion and isLastQuestion are derived from questions and
 * currentQuestionPosition. Both throw when the list is empty, and isLastQuestion compares by
 * equality.
 */
package com.weltarel.examiner.module.exam

import com.weltarel.examiner.model.exam.Question

interface IExamViewModel {
    var userTestId: Int
    var courseId: Int
    var freeTestId: Int?
    var courseName: String?
    var questions: List<Question>
    var currentQuestionPosition: Int
    val currentQuestion: Question get() = questions[currentQuestionPosition]
    val questionsCount: Int get() = questions.size
    val isLastQuestion: Boolean get() = questions.last() == currentQuestion
}

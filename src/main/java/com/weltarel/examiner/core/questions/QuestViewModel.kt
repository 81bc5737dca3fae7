/*
 * Holds exam state shared by question screens: identifiers, the loaded question list and an index
 * into it, from which the current question and the last-question flag are derived.
 */
package com.weltarel.examiner.core.questions

import com.weltarel.examiner.core.ui.AbsViewModel
import com.weltarel.examiner.model.exam.Question
import com.weltarel.examiner.module.exam.IExamViewModel

open class QuestViewModel : AbsViewModel(), IExamViewModel {

    override var userTestId: Int =
        ID_DEFAULT

    override var courseId: Int =
        ID_DEFAULT

    override var courseName: String? = null

    override var freeTestId: Int? = null

    override var currentQuestionPosition: Int = 0

    override var questions: List<Question> = emptyList()

    override val questionsCount: Int get() = questions.size

    /**
     * Throws if the position is outside the list bounds.
     */
    override val currentQuestion: Question get() = questions[currentQuestionPosition]

    /**
     * Compares with ==, so any position holding a question equal to the final one also counts as
     * last; an empty list throws.
     */
    override val isLastQuestion: Boolean get() = questions.last() == currentQuestion

    companion object {
        private const val ID_DEFAULT = -1
    }
}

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

    override fun getQuestionsCount(): Int = questions.size

    /**
     * Throws when questions is empty or the position is out of range.
     */
    override fun getCurrentQuestion(): Question = questions[currentQuestionPosition]

    /**
     * Compares by equality, not position; throws on an empty list.
     */
    override fun isLastQuestion(): Boolean = questions.last() == getCurrentQuestion()

    companion object {
        // -1 marks an id that has not been set.
        private const val ID_DEFAULT = -1
    }
}

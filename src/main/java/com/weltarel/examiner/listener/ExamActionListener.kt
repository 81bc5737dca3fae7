/*
 * The contract a question page uses to talk to its host screen. Through it a page reports answer
 * selections, hands over its answer adapter, and sets or clears the shared action button's event.
 */
package com.weltarel.examiner.listener

import com.weltarel.examiner.module.exam.ExamGeneralFragment
import com.weltarel.examiner.module.exam.list.ExamQuestAdapter

/**
 * The screen that holds the question pages; each page reports its answers and its timer here.
 */
interface ExamActionListener {
    /**
     * Holds the page that the action button asks through onClickToContinue; it is null when no
     * page has set itself.
     */
    var actionButtonListener: OnExamButtonListener?

    fun onSelectItemQuestion(answerId: Int, questionId: Int, isSelected: Boolean)

    fun setAdapter(adapter: ExamQuestAdapter)

    fun setActionEvent(event: ExamGeneralFragment.ActionButtonEvent)

    fun resetActionEvent()

    /**
     * Called when the time of a timed set runs out.
     */
    fun onQuestionFinished()
}

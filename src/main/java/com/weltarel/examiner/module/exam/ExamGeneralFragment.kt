/*
 * Base fragment for exam screens that holds the question pager adapter and the pending action
 * button event. The adapter is lateinit, so setAdapter must run before setQuestions or any answer
 * selection. A selection first sets the event to Next in ExamStyle mode and to Continue otherwise.
 * It then flags the matching answer on the adapter's question and passes that question to the
 * subclass's onSelectAnswer.
 */
package com.weltarel.examiner.module.exam

import androidx.fragment.app.Fragment
import com.weltarel.examiner.listener.ExamActionListener
import com.weltarel.examiner.listener.OnExamButtonListener
import com.weltarel.examiner.model.exam.Question
import com.weltarel.examiner.module.exam.list.ExamQuestAdapter

abstract class ExamGeneralFragment: Fragment(), ExamActionListener {

    sealed class ActionButtonEvent {
        object Continue : ActionButtonEvent()
        object Next : ActionButtonEvent()
        object Finished : ActionButtonEvent()
    }

    var actionButtonEvent: ExamGeneralFragment.ActionButtonEvent? = null
    override var actionButtonListener: OnExamButtonListener? = null
    abstract val examMode: ExamContentFragment.ExamMode
    lateinit var adapter: ExamQuestAdapter
        /**
         * The setter gets a JVM name so that it does not clash with the
         * setAdapter(ExamQuestAdapter) override below.
         */
        @JvmName("assignAdapter") set

    abstract fun onSelectAnswer(quest: Question)

    fun setQuestions(data: List<Question>) {
        adapter.set(data)
    }

     override fun onSelectItemQuestion(answerId: Int, questionId: Int, isSelected: Boolean) {
        setActionEvent(
            if (examMode == ExamContentFragment.ExamMode.ExamStyle) ActionButtonEvent.Next else ActionButtonEvent.Continue
        )
        adapter.getQuestion(questionId)?.let { quest ->
            val answer = quest.answers.firstOrNull { it.id == answerId } ?: return
            answer.sessionSelected = isSelected
             onSelectAnswer(quest)
        }
    }

    override fun setAdapter(adapter: ExamQuestAdapter) {
        this.adapter = adapter
    }

    override fun setActionEvent(event: ActionButtonEvent) {
        actionButtonEvent = event
    }

    override fun resetActionEvent() {
        actionButtonEvent = null
    }
}

/*
 * Checks how ExamGeneralFragment reacts to answer picks in each exam mode, and how a question page
 * keeps single and multiple selections. Parent records which questions report an answer. Page
 * shows a question as a RecyclerView of Row holders whose selected state mirrors the model, so
 * reading isSelected from the views shows what was kept. parent() attaches a Parent, then sets its
 * adapter and questions. tap() puts a new Page into the content view and clicks rows one at a
 * time, laying out and idling between clicks.
 */
package com.weltarel.examiner.module.exam

import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weltarel.examiner.listener.ExamActionListener
import com.weltarel.examiner.model.exam.Answer
import com.weltarel.examiner.model.exam.Question
import com.weltarel.examiner.module.exam.ExamGeneralFragment.ActionButtonEvent
import com.weltarel.examiner.module.exam.list.ExamQuestAdapter
import com.weltarel.examiner.module.exam.list.ExamRecyclerAdapter
import com.weltarel.examiner.module.exam.list.ExamRecyclerModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExamGeneralFragmentTest {

    class Parent(override val examMode: ExamContentFragment.ExamMode) : ExamGeneralFragment() {
        val answered = mutableListOf<Int>()
        /**
         * Records each reported question id, so a test can tell whether the mode passed the pick
         * on.
         */
        override fun onSelectAnswer(quest: Question) { answered += quest.id }
        override fun onQuestionFinished() {}
    }

    class Row(parent: ViewGroup) :
        ExamRecyclerAdapter.ExamViewHolder<ExamRecyclerModel, Row>(android.R.layout.simple_list_item_1, parent) {
        override fun onBindViewHolder(holder: Row, item: ExamRecyclerModel) {
            // Copies the model's selection onto the view so the tests can read picks from the
            // views.
            holder.itemView.isSelected = item.isSelected
        }
    }

    class Page : ExamContentFragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: android.os.Bundle?) =
            RecyclerView(inflater.context)
        override fun getViewHolder(group: ViewGroup, viewType: Int) = Row(group)
        override fun onShowContent(content: Question) = bindListView(view as RecyclerView, LinearLayoutManager(context))
        override fun onClickToContinue() = true
    }

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * Answers get ids id*10, id*10+1 and id*10+2, and only the first is correct. Question 2, for
     * example, has answers 20, 21 and 22.
     */
    private fun question(id: Int, multiple: Boolean = false, answered: Boolean = false) = Question(
        id, null, "Q$id", null, multiple,
        listOf(Answer(id * 10, "a", null, true), Answer(id * 10 + 1, "b", null, false), Answer(id * 10 + 2, "c", null, false)),
        null, answered
    )

    private fun parent(mode: ExamContentFragment.ExamMode, vararg questions: Question) = Parent(mode).also {
        // commitNow attaches the fragment synchronously, before the adapter is built on it.
        activity.supportFragmentManager.beginTransaction().add(it, "parent").commitNow()
        it.setAdapter(object : ExamQuestAdapter(it) {
            // Each page is a plain Fragment, since the tests drive Page directly instead.
            override fun createFragment(quest: Question, position: Int, size: Int, listener: ExamActionListener, time: Long?) = Fragment()
        })
        it.setQuestions(questions.toList())
    }

    /** Shows the question on a page whose answers report to listener, and taps the given rows. */
    private fun tap(quest: Question, listener: ExamActionListener, vararg rows: Int): RecyclerView {
        val page = Page().apply { setQuestion(quest); setActionListener(listener) }
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, page).commitNow()
        val list = page.view as RecyclerView
        rows.forEach {
            // Laying out before each click makes the view holders exist for
            // findViewHolderForAdapterPosition. Idling after the click lets its updates run before
            // the next tap.
            list.layout(0, 0, 400, 800)
            list.findViewHolderForAdapterPosition(it)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A final layout rebinds the rows so that shown() reads the latest selection.
        list.layout(0, 0, 400, 800)
        return list
    }

    private fun shown(list: RecyclerView) = (0 until 3).map { list.findViewHolderForAdapterPosition(it)!!.itemView.isSelected }

    @Test
    fun selectionSetsTheButtonEventByMode() {
        val quest = question(1)
        val parent = parent(ExamContentFragment.ExamMode.FullSupport, quest, question(2, answered = true))
        // Question 2 was created answered, so only question 1 is still open.
        assertFalse(parent.adapter.isAllQuestionAnswered)

        tap(quest, parent, 1)
        // In FullSupport a pick sets the button to Continue and reports the question to
        // onSelectAnswer.
        assertEquals(ActionButtonEvent.Continue, parent.actionButtonEvent)
        assertEquals(listOf(1), parent.answered)
        assertTrue(parent.adapter.isAllQuestionAnswered)

        val exam = parent(ExamContentFragment.ExamMode.ExamStyle, question(3))
        // In ExamStyle a selection sets Next and reports nothing. Here answer 99 does not belong
        // to question 3, yet Next is still set.
        exam.onSelectItemQuestion(answerId = 99, questionId = 3, isSelected = true)
        assertEquals(ActionButtonEvent.Next, exam.actionButtonEvent)
        assertTrue(exam.answered.isEmpty())
    }

    @Test
    fun singleAnswerQuestionKeepsOnePickAndMultipleAnswerQuestionKeepsEach() {
        val single = question(1)
        val multiple = question(2, multiple = true)
        val parent = parent(ExamContentFragment.ExamMode.FullSupport, single, multiple)

        // Tapping rows 0 then 1 on a single-answer question leaves only row 1 picked, which is
        // answer 11.
        assertEquals(listOf(false, true, false), shown(tap(single, parent, 0, 1)))
        assertEquals(listOf(11), single.selectedAnswers.map { it.id })
        // A second tap on a picked answer takes it back.
        assertEquals(listOf(true, false, true), shown(tap(multiple, parent, 0, 1, 2, 1)))
        assertEquals(listOf(20, 22), multiple.selectedAnswers.map { it.id })
    }
}

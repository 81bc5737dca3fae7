/*
 * Pager adapter that keeps its own copy of the exam questions and builds one page fragment per
 * question through the subclass's createFragment. set replaces the whole list and refreshes every
 * page, and getQuestion finds a question by id.
 */
package com.weltarel.examiner.module.exam.list

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.weltarel.examiner.listener.ExamActionListener
import com.weltarel.examiner.model.exam.Question

abstract class ExamQuestAdapter(
    private val fragment: Fragment,
    private val time: Long? = null
) : FragmentStateAdapter(fragment) {

    private val questions = mutableListOf<Question>()

    /**
     * On an empty list this is true.
     */
    val isAllQuestionAnswered: Boolean get() {
        return questions.all { it.isSessionAnswered }
    }

    override fun getItemCount() = questions.size

    /**
     * The position is 1-based, so page index 0 is passed as 1 of size. The host fragment is cast
     * to ExamActionListener, which throws if it does not implement it.
     */
    override fun createFragment(position: Int) = createFragment(
        questions[position],
        position + 1,
        questions.size,
        fragment as ExamActionListener,
        time
    )

    abstract fun createFragment(
        quest: Question,
        position: Int,
        size: Int,
        listener: ExamActionListener,
        time: Long?
    ): Fragment

    fun set(data: List<Question>) {
        questions.clear()
        questions.addAll(data)
        notifyDataSetChanged()
    }

    fun getQuestion(id: Int): Question? {
        return questions.firstOrNull { it.id == id }
    }
}

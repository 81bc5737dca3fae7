/*
 * Loads exam questions for the active course, checks paid access, and submits answers, turning
 * repository results into exam events for sendEvent. setupQuestionData stores the questions and
 * userTestId, which execQuestAnswer later reads, so a load must succeed before answering. Events
 * other than Result are forwarded unchanged.
 */
package com.ixbedor.exam.esthetician.module.question.vm

import androidx.lifecycle.viewModelScope
import com.weltarel.examiner.core.questions.QuestViewModel
import com.weltarel.examiner.core.ui.UIEvent
import com.weltarel.examiner.module.exam.ExamEvent
import com.quavitor.analytics.OtterAnalyticsClient
import com.ixbedor.exam.esthetician.core.map2ExaminerQuestions
import com.ixbedor.exam.esthetician.module.question.QuestParentFragment
import com.ixbedor.exam.esthetician.network.model.tests.TestsRequest
import com.ixbedor.exam.esthetician.repository.CoursesRepository
import com.ixbedor.exam.esthetician.repository.TestsRepository
import com.ixbedor.exam.esthetician.repository.questAnswer
import kotlinx.coroutines.launch

open class QuestionVM : QuestViewModel() {

    suspend fun execGettingQuestions() {
        sendEvent(TestsRepository.getQuestions(courseId).let {
            if (it is UIEvent.Result) {
                // Unlike execTypedQuestions, this path has no paid-access check and shows
                // questions whenever the call succeeds.
                setupQuestionData(it.result as TestsRequest.QuestionsResponse)
                UIEvent.Custom(ExamEvent.ShowQuestions)
            } else it
        })
    }

    suspend fun execTypedQuestions(type: Int) {
        sendEvent(
            when (type) {
                // Any type not listed here, including the timed type, loads timed questions.
                QuestParentFragment.ARG_TEN_SCREEN_TYPE -> TestsRepository.getTenQuestions(courseId)
                QuestParentFragment.ARG_MISSED_SCREEN_TYPE -> TestsRepository.getMissedQuestion(courseId)
                QuestParentFragment.ARG_RANDOM_SCREEN_TYPE -> TestsRepository.getRandomQuestions(courseId)
                QuestParentFragment.ARG_TODAY_SCREEN_TYPE -> TestsRepository.getTodayQuestion(courseId)
                // Only this type passes freeTestId as well as courseId.
                QuestParentFragment.ARG_GETTING_SCREEN_TYPE -> TestsRepository.getQuestions(courseId, freeTestId)
                else -> TestsRepository.getTimedQuestions(courseId)
            }.let {
                if (it is UIEvent.Result) {
                    // A paid response without paid access stores nothing, so any earlier questions
                    // stay in place; otherwise the new questions are stored and shown.
                    UIEvent.Custom(
                        if ((it.result as TestsRequest.QuestionsResponse).paid && !OtterAnalyticsClient.instance.isPaidAccessAvailable()) {
                            ExamEvent.ExamNotPaid
                        } else {
                            setupQuestionData(it.result)
                            ExamEvent.ShowQuestions
                        }
                    )
                } else it
            }
        )
    }

    fun setupQuestionData(data: TestsRequest.QuestionsResponse) {
        currentQuestionPosition = 0
        // Questions are ordered by their answered value with a stable sort, so ties keep their
        // server order, and position 0 points at the head of that order.
        questions = data.questions
            .map2ExaminerQuestions()
            .sortedBy { it.answered }
        userTestId = data.userTestId
    }

    init {
        // The course name is set asynchronously, so it can still be null right after construction,
        // or stay null when there is no active course.
        viewModelScope.launch {
            courseName = CoursesRepository.getActiveCourse()?.name
        }
    }

    suspend fun execQuestAnswer() {
        // The answer is sent as the ids of the current question's selected answers, which may be
        // an empty list, and the server's isTestFinished flag decides between moving on and
        // finishing.
        sendEvent(TestsRepository.questAnswer(
            userTestId,
            currentQuestion.id,
            currentQuestion.selectedAnswers.map { it.id }).let {
            if (it is UIEvent.Result) {
                UIEvent.Custom(if (!(it.result as TestsRequest.QuestAnswerResponse).isTestFinished) {
                    ExamEvent.NextQuestion
                } else {
                    ExamEvent.ExamFinished
                })
            } else it
        })
    }


}

/*
 * Wraps the test, question and answer ids into one AnswerRequest body and posts it through the
 * tests API.
 */
package com.ixbedor.exam.esthetician.repository

import com.ixbedor.exam.esthetician.network.model.General
import com.ixbedor.exam.esthetician.network.model.tests.TestsRequest
import retrofit2.Response

suspend fun TestsRepository.questAnswerRequest(
        userTestId: Int,
        questionId: Int,
        answers: List<Int>
    ): Response<General<TestsRequest.QuestAnswerResponse?>> {
        // The answers list goes unchanged into the body, and the result data may be null.
        return api.TESTS.questAnswer(
            TestsRequest.AnswerRequest(
                userTestId = userTestId,
                questionId = questionId,
                answers = answers
            )
        )
    }

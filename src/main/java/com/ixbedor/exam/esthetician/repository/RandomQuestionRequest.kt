/*
 * Calls getRandomQuestion with the course and the current paid-access flag, converted to an Int.
 */
package com.ixbedor.exam.esthetician.repository

import com.weltarel.examiner.core.utils.toInt
import com.quavitor.analytics.OtterAnalyticsClient
import retrofit2.Response

/**
 * The explicit Response<String> type shows the body arrives as text, matching the String input of
 * RandomQuestionDecoder.
 */
internal suspend fun randomQuestionRequest(courseId: Int): Response<String> =
    TestsRepository.api.TESTS_ENCODE.getRandomQuestion(
        courseId = courseId,
        isPaid = OtterAnalyticsClient
            .getInstance()
            .isPaidAccessAvailable
            .toInt()
    )

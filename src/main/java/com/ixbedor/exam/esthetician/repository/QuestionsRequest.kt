/*
 * Calls getQuestions with the course, the paid-access flag read at call time and converted with
 * toInt, and freeTestId, which may be null.
 */
package com.ixbedor.exam.esthetician.repository

import com.weltarel.examiner.core.utils.toInt
import com.quavitor.analytics.OtterAnalyticsClient

internal suspend fun questionsRequest(
    courseId: Int,
    freeTestId: Int?
) = TestsRepository.api.TESTS_ENCODE.getQuestions(
    courseId = courseId,
    isPaid = OtterAnalyticsClient
        .getInstance()
        .isPaidAccessAvailable
        .toInt(),
    freeTestId = freeTestId
)

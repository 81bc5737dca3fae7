/*
 * Calls the getFailedQuestions endpoint for a course, reading the paid-access flag from the
 * analytics client on every call and sending it through toInt.
 */
package com.ixbedor.exam.esthetician.repository

import com.weltarel.examiner.core.utils.toInt
import com.quavitor.analytics.OtterAnalyticsClient

internal suspend fun missedQuestionRequest(courseId: Int) =
    TestsRepository.api.TESTS_ENCODE.getFailedQuestions(
        courseId = courseId,
        isPaid = OtterAnalyticsClient
            .getInstance()
            .isPaidAccessAvailable
            .toInt()
    )

/*
 * Calls getOnboardingQuestion for a course, reading the current paid-access flag afresh on each
 * call and sending it as an Int through toInt.
 */
package com.ixbedor.exam.esthetician.repository

import com.weltarel.examiner.core.utils.toInt
import com.quavitor.analytics.OtterAnalyticsClient

internal suspend fun onboardingQuestionRequest(courseId: Int) =
    TestsRepository.api.TESTS_ENCODE.getOnboardingQuestion(
        courseId = courseId,
        isPaid = OtterAnalyticsClient
            .getInstance()
            .isPaidAccessAvailable
            .toInt()
    )

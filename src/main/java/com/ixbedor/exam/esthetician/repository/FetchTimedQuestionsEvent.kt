/*
 * Loads timed questions for a course and parses the decoded response into a UIEvent.
 */
package com.ixbedor.exam.esthetician.repository

import com.weltarel.examiner.core.network.NetworkWorker
import com.weltarel.examiner.core.ui.UIEvent
import com.weltarel.examiner.core.utils.toInt
import com.quavitor.analytics.OtterAnalyticsClient

/**
 * courseId is passed through unchanged, while the paid flag comes from the analytics client rather
 * than from the caller.
 */
internal suspend fun fetchTimedQuestionsEvent(courseId: Int): UIEvent {
    // Same flow as the ten-question fetch, but through getQuestions with minutes fixed at 20.
    val responseState = NetworkWorker.execute(
        call = {
            TestsRepository.api.TESTS_ENCODE.getQuestions(
                courseId = courseId,
                isPaid = OtterAnalyticsClient.getInstance().isPaidAccessAvailable().toInt(),
                minutes = 20,
            )
        },
        prepareEncodeResponse = { response: String ->
            TestsRepository.prepareDecodeResponse(response)
        }
    )
    // The shared repository parser maps the response state to a UIEvent.
    return TestsRepository.parseResponse(responseState = responseState)
}

/*
 * Fetches the question of the day for a course over the encoded api and returns it as a UIEvent.
 */
package com.ixbedor.exam.esthetician.repository

import com.weltarel.examiner.core.network.NetworkWorker
import com.weltarel.examiner.core.ui.UIEvent
import com.weltarel.examiner.core.utils.toInt
import com.quavitor.analytics.OtterAnalyticsClient

internal suspend fun fetchTodayQuestionEvent(courseId: Int): UIEvent {
    // This differs from the ten-question fetch only in the endpoint, getTodayQuestion, and takes
    // the same paid flag and decode hook.
    val responseState = NetworkWorker.execute(
        call = {
            TestsRepository.api.TESTS_ENCODE.getTodayQuestion(
                courseId = courseId,
                isPaid = OtterAnalyticsClient.getInstance().isPaidAccessAvailable().toInt(),
            )
        },
        prepareEncodeResponse = { response: String ->
            TestsRepository.prepareDecodeResponse(response)
        }
    )
    return TestsRepository.parseResponse(responseState = responseState)
}

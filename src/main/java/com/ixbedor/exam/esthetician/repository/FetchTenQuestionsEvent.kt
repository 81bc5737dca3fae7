package com.ixbedor.exam.esthetician.repository

import com.weltarel.examiner.core.network.NetworkWorker
import com.weltarel.examiner.core.ui.UIEvent
import com.weltarel.examiner.core.utils.toInt
import com.quavitor.analytics.OtterAnalyticsClient

internal suspend fun fetchTenQuestionsEvent(courseId: Int): UIEvent {
    // Paid access is read each time the call runs and sent as an Int. The body is decoded first.
    val responseState = NetworkWorker.execute(
        call = {
            TestsRepository.api.TESTS_ENCODE.getTenQuestions(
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

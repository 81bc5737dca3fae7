/*
 * Fetches a course's missed questions by pairing missedQuestionRequest with MissedQuestionDecoder
 * in NetworkWorker, then turns the result into a UIEvent.
 */
package com.ixbedor.exam.esthetician.repository

import com.weltarel.examiner.core.network.NetworkWorker
import com.weltarel.examiner.core.ui.UIEvent

internal suspend fun getMissedQuestion(courseId: Int): UIEvent {
    val response = NetworkWorker.execute(
        request = { missedQuestionRequest(courseId) },
        decoder = MissedQuestionDecoder
    )
    return TestsRepository.parseResponse(response)
}

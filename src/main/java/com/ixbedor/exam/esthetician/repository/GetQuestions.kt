/*
 * Loads a course's questions, passing freeTestId through unchanged even when null, and converts
 * the response to a UIEvent with TestsRepository.parseResponse.
 */
package com.ixbedor.exam.esthetician.repository

import com.weltarel.examiner.core.network.NetworkWorker
import com.weltarel.examiner.core.ui.UIEvent

internal suspend fun getQuestions(courseId: Int, freeTestId: Int?): UIEvent {
    val response = NetworkWorker.execute(
        request = { questionsRequest(courseId, freeTestId) },
        decoder = QuestionsDecoder
    )
    return TestsRepository.parseResponse(response)
}

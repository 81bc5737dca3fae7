/*
 * Loads random questions for a course through NetworkWorker with RandomQuestionDecoder, then hands
 * the response to TestsRepository.parseResponse for a UIEvent.
 */
package com.ixbedor.exam.esthetician.repository

import com.weltarel.examiner.core.network.NetworkWorker
import com.weltarel.examiner.core.ui.UIEvent

internal suspend fun getRandomQuestions(courseId: Int): UIEvent {
    val response = NetworkWorker.execute(
        request = { randomQuestionRequest(courseId) },
        decoder = RandomQuestionDecoder
    )
    return TestsRepository.parseResponse(response)
}

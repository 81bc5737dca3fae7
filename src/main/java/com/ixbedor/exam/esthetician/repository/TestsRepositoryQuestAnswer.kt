/*
 * Submits the chosen answers to a test question and returns the server's reply as a UIEvent.
 */
package com.ixbedor.exam.esthetician.repository

import com.weltarel.examiner.core.network.NetworkWorker
import com.weltarel.examiner.core.ui.UIEvent

suspend fun TestsRepository.questAnswer(userTestId: Int, questionId: Int, answers: List<Int>): UIEvent {
        // Same execute-then-parseResponse path as the other repository calls.
        return parseResponse(NetworkWorker.execute({ questAnswerRequest(userTestId, questionId, answers) }))
    }

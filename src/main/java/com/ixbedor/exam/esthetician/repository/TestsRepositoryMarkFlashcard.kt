/*
 * Sends a flashcard's known or unknown mark to the server and returns the outcome as a UIEvent.
 */
package com.ixbedor.exam.esthetician.repository

import com.weltarel.examiner.core.network.NetworkWorker
import com.weltarel.examiner.core.ui.UIEvent

suspend fun TestsRepository.markFlashcard(
        flashcardId: Int,
        isKnow: Boolean
    ): UIEvent {
        // The request is passed as a lambda so NetworkWorker decides how to execute it before
        // parseResponse maps the result.
        return parseResponse(NetworkWorker.execute({ markFlashcardRequest(flashcardId, isKnow) }))
    }

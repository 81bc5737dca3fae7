/*
 * Builds the raw Retrofit call that sends a flashcard mark through the flashcards API.
 */
package com.ixbedor.exam.esthetician.repository

import com.weltarel.examiner.core.utils.toInt
import com.ixbedor.exam.esthetician.network.model.General
import retrofit2.Response

suspend fun TestsRepository.markFlashcardRequest(
        flashcardId: Int,
        isKnow: Boolean
    ): Response<General<Any?>> {
        // The Boolean is sent as the value from toInt, so the endpoint receives a number.
        return api.FLASHCARDS.mark(flashcardId, isKnow.toInt())
    }

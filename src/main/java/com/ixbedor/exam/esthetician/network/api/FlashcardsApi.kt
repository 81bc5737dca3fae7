/*
 * Sends a flashcard mark as a POST that carries all its values as query parameters and has no
 * body. The payload type is Any?, so only the envelope and the status of the reply matter.
 */
package com.ixbedor.exam.esthetician.network.api

import com.ixbedor.exam.esthetician.App
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager
import com.ixbedor.exam.esthetician.network.model.General
import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Query

private const val COUNTER = "api/flashcards"

interface FlashcardsApi {

    /**
     * know is 1 when the user knows the card, 0 when not.
     */
    @POST("$COUNTER/mark")
    suspend fun mark(
        @Query("flashcard_id") id: Int,
        @Query("know") know: Int,
        @Query("_api_key") api: String = App.instance.apiKey,
        @Query("_user_token") user: String = PreferencesManager.userToken
    ): Response<General<Any?>>
}

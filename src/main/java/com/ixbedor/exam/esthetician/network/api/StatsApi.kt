/*
 * Reads a course's statistics at two levels of detail, brief and full. Both are GET calls under
 * api/stats that take the course id, with the key and token defaults evaluated on each call.
 */
package com.ixbedor.exam.esthetician.network.api

import com.ixbedor.exam.esthetician.App
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager
import com.ixbedor.exam.esthetician.network.model.General
import com.ixbedor.exam.esthetician.network.model.stats.StatsRequest
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

private const val COUNTER = "api/stats"

interface StatsApi {

    @GET("$COUNTER/brief")
    suspend fun getBrief(
        @Query("course_id") courseId: Int,
        @Query("_api_key") api: String = App.instance.apiKey,
        @Query("_user_token") user: String = PreferencesManager.userToken
    ): Response<General<StatsRequest.BriefResponse>>

    /**
     * Same query as getBrief; only the path and the response model differ.
     */
    @GET("$COUNTER/full")
    suspend fun getFull(
        @Query("course_id") courseId: Int,
        @Query("_api_key") api: String = App.instance.apiKey,
        @Query("_user_token") user: String = PreferencesManager.userToken
    ): Response<General<StatsRequest.FullResponse>>
}

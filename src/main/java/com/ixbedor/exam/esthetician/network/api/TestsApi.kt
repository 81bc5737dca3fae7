package com.ixbedor.exam.esthetician.network.api

import com.ixbedor.exam.esthetician.App
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager
import com.ixbedor.exam.esthetician.network.model.General
import com.ixbedor.exam.esthetician.network.model.tests.TestsRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Private to this file, so the same name in UserApi.kt does not clash.
 */
private const val COUNTER = "api/tests"

interface TestsApi {

    /**
     * Statistics of one finished user test, counted by the server from the answers posted to it.
     */
    @GET("$COUNTER/statistics")
    suspend fun getStatistics(
        @Query("user_test_id") testId: Int,
        @Query("_api_key") api: String = App.instance.apiKey,
        @Query("_user_token") user: String = PreferencesManager.userToken
    ): Response<General<TestsRequest.StatsResponse>>

    /**
     * The answer carries the user test id it belongs to; the reply says whether the test ended.
     */
    @POST("$COUNTER/answer")
    suspend fun questAnswer(
        @Body body: TestsRequest.AnswerRequest,
        @Query("_api_key") api: String = App.instance.apiKey,
        @Query("_user_token") user: String = PreferencesManager.userToken
    ): Response<General<TestsRequest.QuestAnswerResponse?>>

    @GET("$COUNTER/available")
    suspend fun getAvailableTests(
        @Query("course_id") courseId: Int,
        @Query("_api_key") api: String = App.instance.apiKey,
        @Query("_user_token") user: String = PreferencesManager.userToken
    ): Response<General<TestsRequest.AvailableTestsResponse>>
}

/*
 * Declares the Retrofit endpoints under api/testings that fetch question sets for a course. Each
 * one returns the raw response body as a String rather than a parsed model. Every method sends the
 * course id and a premium flag as an Int. The API key comes from App.instance and the user token
 * from PreferencesManager as default arguments, so callers usually pass only the first two values
 * and the token is read anew on each call.
 */
package com.ixbedor.exam.esthetician.network.api

import com.ixbedor.exam.esthetician.App
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface TestEncodeApi {

    @GET("api/testings/random_set")
    suspend fun getRandomQuestion(
        @Query("course_id") courseId: Int,
        @Query("user_is_premium") isPaid: Int,
        @Query("_api_key") api: String = App.instance.apiKey,
        @Query("_user_token") user: String = PreferencesManager.userToken
    ): Response<String>

    @GET("api/testings/ten_set")
    suspend fun getTenQuestions(
        @Query("course_id") courseId: Int,
        @Query("user_is_premium") isPaid: Int,
        @Query("_api_key") api: String = App.instance.apiKey,
        @Query("_user_token") user: String = PreferencesManager.userToken
    ): Response<String>

    @GET("api/testings/qotd")
    suspend fun getTodayQuestion(
        @Query("course_id") courseId: Int,
        @Query("user_is_premium") isPaid: Int,
        @Query("_api_key") api: String = App.instance.apiKey,
        @Query("_user_token") user: String = PreferencesManager.userToken
    ): Response<String>

    @GET("api/testings/onboarding_set")
    suspend fun getOnboardingQuestion(
        @Query("course_id") courseId: Int,
        @Query("user_is_premium") isPaid: Int,
        @Query("_api_key") api: String = App.instance.apiKey,
        @Query("_user_token") user: String = PreferencesManager.userToken
    ): Response<String>

    /**
     * Retrofit leaves out a query parameter whose value is null, so with the defaults neither
     * test_id nor exam_minutes is sent; passing only minutes, for example 30, adds exam_minutes=30
     * alone.
     */
    @GET("api/testings/get")
    suspend fun getQuestions(
        @Query("course_id") courseId: Int,
        @Query("user_is_premium") isPaid: Int,
        @Query("test_id") freeTestId: Int? = null,
        @Query("exam_minutes") minutes: Int? = null,
        @Query("_api_key") api: String = App.instance.apiKey,
        @Query("_user_token") user: String = PreferencesManager.userToken
    ): Response<String>

    @GET("api/testings/failed_set")
    suspend fun getFailedQuestions(
        @Query("course_id") courseId: Int,
        @Query("user_is_premium") isPaid: Int,
        @Query("_api_key") api: String = App.instance.apiKey,
        @Query("_user_token") user: String = PreferencesManager.userToken
    ): Response<String>
}

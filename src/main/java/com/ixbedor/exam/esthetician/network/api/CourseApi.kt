/*
 * Declares the calls under api/courses. Each is a suspend function that returns the whole
 * Response, so callers see the HTTP status as well as the General envelope. The key and token
 * defaults are evaluated on every call, so a call made before a token is stored sends whatever
 * PreferencesManager holds at that moment.
 */
package com.ixbedor.exam.esthetician.network.api

import com.ixbedor.exam.esthetician.App
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager
import com.ixbedor.exam.esthetician.network.model.General
import com.ixbedor.exam.esthetician.network.model.courses.Configuration
import com.ixbedor.exam.esthetician.network.model.courses.Courses
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * This path prefix is private, so each api file declares its own COUNTER.
 */
private const val COUNTER = "api/courses"

interface CourseApi {

    @GET("$COUNTER/list")
    suspend fun getCourses(
        @Query("_api_key") api: String = App.instance.apiKey,
        @Query("_user_token") user: String = PreferencesManager.userToken
    ): Response<General<Courses.Response>>

    /**
     * Countries with their languages and states.
     */
    @GET("$COUNTER/configuration")
    suspend fun getConfiguration(
        @Query("_api_key") api: String = App.instance.apiKey,
        @Query("_user_token") user: String = PreferencesManager.userToken
    ): Response<General<Configuration.Response>>
}

/*
 * Declares the Retrofit endpoints under api/users that create a user, update it, log in and read
 * its profile, each wrapping the reply in General. Most calls take the API key from App.instance
 * and the user token from PreferencesManager as default arguments. createUser and login send no
 * _user_token.
 */
package com.ixbedor.exam.esthetician.network.api

import com.ixbedor.exam.esthetician.App
import com.ixbedor.exam.esthetician.core.manager.PreferencesManager
import com.ixbedor.exam.esthetician.network.model.General
import com.ixbedor.exam.esthetician.network.model.users.UserInfoRequest
import com.ixbedor.exam.esthetician.network.model.users.UserSyncRequest
import com.ixbedor.exam.esthetician.network.model.users.UserTokenRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

private const val COUNTER = "api/users"

interface UserApi {

    @GET("api/users/new")
    suspend fun createUser(
        @Query("_api_key") api: String = App.instance.apiKey,
    ): Response<General<UserTokenRequest.Response>>

    /**
     * set and sync post to the same path and differ only in the body type they serialize, profile
     * data or a token; both read the reply data only as Any.
     */
    @POST("api/users/set")
    suspend fun set(
        @Body body: UserSyncRequest.ProfileData,
        @Query("_api_key") api: String = App.instance.apiKey,
        @Query("_user_token") user: String = PreferencesManager.userToken
    ): Response<General<Any>>

    @POST("api/users/set")
    suspend fun sync(
        @Body body: UserSyncRequest.Token,
        @Query("_api_key") api: String = App.instance.apiKey,
        @Query("_user_token") user: String = PreferencesManager.userToken
    ): Response<General<Any>>

    /**
     * Sends the given id in the query as user_token, without the leading underscore the other
     * calls use, and sends no stored token.
     */
    @GET("api/users/login")
    suspend fun login(
        @Query("user_token") analyticalUserId: String,
        @Query("_api_key") api: String = App.instance.apiKey
    ): Response<General<Any>>

    @GET("api/users/show")
    suspend fun getUserInfo(
        @Query("_api_key") api: String = App.instance.apiKey,
        @Query("_user_token") user: String = PreferencesManager.userToken
    ): Response<General<UserInfoRequest.Response>>

}

/*
 * Gson request bodies for user sync: Token sends only the user token, and ProfileData sends
 * profile settings under snake_case JSON keys.
 */
package com.ixbedor.exam.esthetician.network.model.users

import com.google.gson.annotations.SerializedName

object UserSyncRequest {

    /**
     * Serializes to a single user_token key.
     */
    data class Token(@SerializedName("user_token") val token: String)

    /**
     * Every field defaults to null, so a caller sets only what it changes, and a default Gson
     * leaves null fields out of the JSON.
     */
    data class ProfileData(
        @SerializedName("course_ids") val courses: List<Int>? = null,
        @SerializedName("level") val level: Int? = null,
        @SerializedName("test_mode") val mode: Int? = null,
        @SerializedName("exam_date") val exam: String? = null,
        @SerializedName("test_minutes") val testTime: String? = null,
        @SerializedName("test_number") val testCount: String? = null,
        @SerializedName("test_when") val testWhen: Int? = null,
        @SerializedName("current_application_course_id") val currentCourse: Int? = null,
        val age: String? = null,
        val improve: String? = null,
        val country: String? = null,
        val state: String? = null,
        val language: String? = null,
    )
}

/*
 * Gson maps user-info JSON into Response: test_mode fills mode, current_course fills meta, and any
 * missing key leaves its nullable field null.
 */
package com.ixbedor.exam.esthetician.network.model.users

import com.google.gson.annotations.SerializedName

object UserInfoRequest {

    data class Response(
        val state: String?,
        val language: String?,
        val country: String?,
        @SerializedName("test_mode") val mode: Int?,
        @SerializedName("current_course") val meta: CourseMeta?
    ) {
        data class CourseMeta(val id: Int)
    }
}

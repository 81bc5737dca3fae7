/*
 * Gson reads user_token into Response, and @Parcelize makes it Parcelable so it can pass through a
 * Bundle.
 */
package com.ixbedor.exam.esthetician.network.model.users

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

object UserTokenRequest {

    @Parcelize
    data class Response(@SerializedName("user_token") val userToken: String) : Parcelable
}

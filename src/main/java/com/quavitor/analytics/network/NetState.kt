/*
 * Models the outcome of a network call as one of three cases: a Result carrying data, an Error
 * carrying a numeric code and optional message, or NotAvailableConnection when there is no
 * network.
 */
package com.quavitor.analytics.network

import java.net.HttpURLConnection

sealed class NetState {
    class Error(val code: Int = SUCCESS_CODE, val msg: String?) : NetState() {
        override fun toString() = "[$code]: $msg"

        companion object {
            const val SUCCESS_CODE = 0
            /**
             * Internal codes are negative, so they stay apart from HTTP status codes; timeout
             * reuses HTTP 408 instead.
             */
            const val UNRECOGNIZED_ERROR_CODE = -1
            const val UNEXPECTED_ERROR_CODE = -2

            private const val UNEXPECTED_ERROR_MSG =
                "The server returned the response. The response result is different from the expected type."

            val unrecognized = Error(UNRECOGNIZED_ERROR_CODE, null)
            val timeout = Error(HttpURLConnection.HTTP_CLIENT_TIMEOUT, null)
            val unexpected = Error(UNEXPECTED_ERROR_CODE, UNEXPECTED_ERROR_MSG)
        }
    }

    class Result<out T>(val data: T) : NetState()

    class NotAvailableConnection : NetState()
}

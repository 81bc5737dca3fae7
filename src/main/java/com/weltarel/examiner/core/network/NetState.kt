/*
 * Models the outcome of a network call as a subtype: returned data, nothing, no connection
 * available, or an error with an optional code and message.
 */
package com.weltarel.examiner.core.network

import java.net.HttpURLConnection

open class NetState {
    class Result<T>(val data: T?): NetState()
    class Empty: NetState()
    class NotAvailableConn : NetState()
    class Error(val code: Int?, val msg: String?): NetState() {
        companion object {
            /** Hard code unknown error */
            fun unrecognized(msg: String? = null) = Error(-1, msg)
            /** Hard code timeout error */
            fun timeout() = Error(HttpURLConnection.HTTP_CLIENT_TIMEOUT, null)
        }
    }
}

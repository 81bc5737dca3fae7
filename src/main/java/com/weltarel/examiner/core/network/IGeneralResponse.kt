/*
 * Common shape of API replies: a payload, a status code, a message and a success check.
 */
package com.weltarel.examiner.core.network

interface IGeneralResponse<T> {
    var data: T?
    val code: Int?
    val message: String?
    fun isSuccess(): Boolean
}

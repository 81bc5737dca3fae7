/*
 * Decodes a response string with a key through xor, then builds a typed IGeneralResponse with
 * Gson.
 */
package com.weltarel.examiner.core.network

import com.google.gson.Gson
import com.weltarel.examiner.core.utils.xor

object XorConverter {
    fun parse(data: String, key: String) = data.xor(key)

    inline fun <reified A, reified T : IGeneralResponse<A>> toModel(data: String, key: String): T {
        var result = Gson().fromJson(parse(data, key), T::class.java)
        // Round-trips data through JSON so its runtime type becomes A.
        result.data = Gson().fromJson(Gson().toJson(result.data), A::class.java)
        return result
    }
}

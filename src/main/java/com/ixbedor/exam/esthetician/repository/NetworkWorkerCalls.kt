/*
 * Adds overloads to NetworkWorker's companion so repositories can pass a decoder typed by their
 * own body. The decoder overloads end in NetworkWorker.execute with a lambda that maps a possibly
 * null body to an envelope or to null. The third overload's erased JVM signature would equal the
 * second's, so JvmName keeps them apart.
 */
package com.ixbedor.exam.esthetician.repository

import com.weltarel.examiner.core.network.IGeneralResponse
import com.weltarel.examiner.core.network.NetState
import com.weltarel.examiner.core.network.NetworkWorker
import retrofit2.Response

/**
 * The forms this package's repositories call NetworkWorker.execute in, each handing on to it: the
 * call alone (also as a trailing lambda), the call with the step that turns its raw body into the
 * response envelope, and a request with its decoder.
 */
@JvmName("executeCall")
internal suspend fun <A, T : Response<A>> NetworkWorker.Companion.execute(call: suspend () -> T): NetState =
    NetworkWorker.execute(call, null)

/**
 * body is null when the response has no body. In that case, and also when prepareEncodeResponse is
 * null, the lambda returns null without decoding anything.
 */
internal suspend fun <A, T : Response<A>> NetworkWorker.Companion.execute(
    call: suspend () -> T,
    prepareEncodeResponse: ((A) -> IGeneralResponse<*>)?
): NetState = NetworkWorker.execute(call) { body: A? -> body?.let { prepareEncodeResponse?.invoke(it) } }

/**
 * The named arguments pick the two-parameter overload above. A is String here, so decoder fits as
 * prepareEncodeResponse.
 */
@JvmName("executeRequest")
internal suspend fun NetworkWorker.Companion.execute(
    request: suspend () -> Response<String>,
    decoder: (String) -> IGeneralResponse<*>
): NetState = execute(call = request, prepareEncodeResponse = decoder)

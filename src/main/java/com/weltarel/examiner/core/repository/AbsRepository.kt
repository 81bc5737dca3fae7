/*
 * Turns network results into UI events: prepareRequest runs a request only when the device has a
 * connection, and parseResponse maps each NetState to the matching UIEvent for a view model to
 * send.
 */
package com.weltarel.examiner.core.repository

import android.content.Context
import com.weltarel.examiner.core.network.NetState
import com.weltarel.examiner.core.ui.UIEvent
import com.weltarel.examiner.core.utils.isNetworkAvailable
import java.net.HttpURLConnection

abstract class AbsRepository<T, D>(private val context: Context) {

	abstract val api: T
	abstract val database: D

	suspend fun prepareRequest(block: suspend () -> UIEvent): UIEvent {
		return if (context.isNetworkAvailable()) block() else UIEvent.NetworkUnavailable()
	}

	fun parseResponse(responseState: NetState): UIEvent = responseState.let { state ->
		if (state is NetState.Result<*>)
			// A Result whose data is null becomes Empty rather than a Result event.
			state.data?.let { UIEvent.Result(it) } ?: UIEvent.Empty()
		else if (state is NetState.Empty)
			UIEvent.Empty()
		else if (state is NetState.Error) {
			// HTTP 408 (Request Timeout) is reported as a timeout event
			when (state.code) {
				// Any other code passes through, so 500 becomes RequestError(500, msg).
				HttpURLConnection.HTTP_CLIENT_TIMEOUT -> UIEvent.Timeout()
				else -> UIEvent.RequestError(state.code, state.msg)
			}
		} else
			UIEvent.UnregisterError()
	}
}

/*
 * Feeds hand-made Retrofit responses through NetworkWorker.execute and then
 * AbsRepository.parseResponse to check how each outcome becomes a UI event. The repository is an
 * anonymous subclass with Unit as api and database, which is enough for parseResponse here.
 */
package com.weltarel.examiner.core.repository

import androidx.test.core.app.ApplicationProvider
import com.weltarel.examiner.core.network.IGeneralResponse
import com.weltarel.examiner.core.network.NetworkWorker
import com.weltarel.examiner.core.ui.UIEvent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response
import java.net.SocketTimeoutException

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AbsRepositoryTest {

	class Body(override var data: String?, override val code: Int?, override val message: String?) :
		IGeneralResponse<String> {
		override fun isSuccess() = code == 200
	}

	private val repository = object : AbsRepository<Unit, Unit>(ApplicationProvider.getApplicationContext()) {
		override val api = Unit
		override val database = Unit
	}

	/**
	 * Each call runs the block through the worker, maps the resulting state, and blocks the test
	 * thread until done.
	 */
	private fun parse(block: suspend () -> Response<Body>) =
		runBlocking { repository.parseResponse(NetworkWorker.execute(block)) }

	@Test
	fun workerStatesMapToScreenEvents() {
		val result = parse { Response.success(Body("token", 200, null)) }
		assertEquals("token", (result as UIEvent.Result).result)

		// A 200 response with null data comes out as Empty, not as a Result holding null.
		assertTrue(parse { Response.success(Body(null, 200, null)) } is UIEvent.Empty)
		// A thrown SocketTimeoutException becomes Timeout instead of escaping the call.
		assertTrue(parse { throw SocketTimeoutException() } is UIEvent.Timeout)

		// A non-200 code inside a successful HTTP response becomes a RequestError carrying the
		// body's code and message.
		val error = parse { Response.success(Body(null, 403, "denied")) } as UIEvent.RequestError
		assertEquals(403, error.code)
		assertEquals("denied", error.msg)
	}
}

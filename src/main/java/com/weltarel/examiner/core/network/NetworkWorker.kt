/*
 * Builds Retrofit service proxies for one base URL and turns their calls into NetState values. Two
 * lazily built Retrofit instances share the same OkHttp setup, one converting with Gson and one
 * with scalars. getService picks one of them and caches the proxy per interface class. execute
 * runs a suspended call, unwraps a successful body through IGeneralResponse, and maps failures and
 * known exceptions to NetState.Error.
 */
package com.weltarel.examiner.core.network

import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit
import kotlin.coroutines.cancellation.CancellationException

class NetworkWorker(
    private val apiServerUrl: String,
    private val isDebug: Boolean,
    private var timeout: Long? = null
) {
    /**
     * Caches one service proxy per interface class; weak keys let an entry go once its class is no
     * longer referenced.
     */
    private val services = Collections.synchronizedMap(WeakHashMap<Class<*>, Any?>())

    /**
     * Built on first use only, so a worker that only asks for scalar services never creates the
     * Gson instance.
     */
    private val retrofit: Retrofit by lazy {
        retrofitBuilder()
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .build()
    }

    private val retrofitScalar: Retrofit by lazy {
        retrofitBuilder()
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
    }

    /**
     * Each call makes a new OkHttpClient with only the connect timeout set, in seconds; for
     * example, a null timeout gives 90 seconds.
     */
    private fun retrofitBuilder(): Retrofit.Builder = Retrofit.Builder()
        .baseUrl(apiServerUrl)
        .client(
            OkHttpClient.Builder()
                .connectTimeout(timeout ?: NET_TIMEOUT_LIMIT, TimeUnit.SECONDS)
                .addInterceptor(getHttpLoggingInterceptor())
                .build()
        )

    /**
     * Gives a logging interceptor, there are 4 different levels to use:
     *  HEADER# Includes only the request/response line and the headers **(can be used only in showing headers)**
     *  BASIC# Includes the request/response line and their status (no headers contain)
     *  BODY# Includes the request/response line and their status, as well as the headers and bodies **(DEBUG ONLY)**
     *  NONE# Nothing included
     * @return The logging interceptor
     */
    private fun getHttpLoggingInterceptor(): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level =
            if (isDebug) HttpLoggingInterceptor.Level.BODY
            else HttpLoggingInterceptor.Level.NONE
        return interceptor
    }

    /**
     * The first call for a class fixes its converter: later calls return the cached proxy whatever
     * encode they pass.
     */
    @Suppress("UNCHECKED_CAST")
    fun <S> getService(clazz: Class<S>, encode: Boolean = false) =
        if (services.containsKey(clazz))
            services[clazz] as S
        else if (encode)
            retrofitScalar.create(clazz).also {
                services[clazz] = it
            }
        else
            retrofit.create(clazz).also {
                services[clazz] = it
            }

    companion object {
        /** Hard code to the net timeout request（s） */
        private const val NET_TIMEOUT_LIMIT = 90L

        /**
         * block must return a Retrofit Response; addProcessing, when given, maps the raw body to
         * an IGeneralResponse before success is checked.
         */
        suspend fun <A, T : Response<A>> execute(
            block: suspend () -> T,
            addProcessing: ((A?) -> IGeneralResponse<*>?)? = null
        ): NetState {
            try {
                val response = block.invoke()
                if (response.isSuccessful) {
                    return response.body()?.let {
                        // Without addProcessing the body itself must implement IGeneralResponse;
                        // for example, a plain String body fails the cast and yields an
                        // unrecognized error.
                        val res = (addProcessing?.invoke(it) ?: it) as? IGeneralResponse<*>
                        if (res == null)
                            NetState.Error.unrecognized()
                        else if (res.isSuccess())
                            NetState.Result(res.data)
                        else
                            NetState.Error(res.code, res.message)
                    } ?: NetState.Error.unrecognized()
                }
            } catch (e: SocketTimeoutException) {
                // Timeouts map to HTTP 408 so callers can tell them apart from other failures.
                return NetState.Error.timeout()
            } catch (e: JsonSyntaxException) {
                return NetState.Error.unrecognized(e.toString())
            } catch (e: ConnectException) {
                return NetState.Error.unrecognized(e.toString())
            } catch (e: UnknownHostException) {
                return NetState.Error.unrecognized(e.toString())
            } catch (e: CancellationException) {
                // A cancelled caller stays cancelled; this is not a failed request.
                throw e
            } catch (e: Exception) {
                return NetState.Error.unrecognized()
            }
            // Reached only for a non-2xx response; its HTTP code and error body are not kept.
            return NetState.Error.unrecognized()
        }

    }
}

/*
 * Lazily builds one Retrofit client for a base URL and caches the API proxies it creates. execute
 * checks connectivity, runs the caller's request block and maps thrown exceptions to fixed Error
 * values. A successful HTTP response goes on to unbox, which reads the General envelope's success
 * flag and converts its payload to the reified type C.
 */
package com.quavitor.analytics.network

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavitor.analytics.BuildConfig
import com.quavitor.analytics.core.isNetworkAvailable
import com.quavitor.analytics.network.models.General
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class NetworkManager(private val analyticsUrl: String) {

    /**
     * Keyed by service interface, with weak keys, so an entry can go once its Class is no longer
     * strongly reachable; getService then simply creates a new proxy.
     */
    private val services: MutableMap<Class<*>, Any> =
        Collections.synchronizedMap(WeakHashMap())

    /**
     * Built on the first getService call, not in the constructor, so Retrofit's rejection of a
     * base URL that doesn't end in '/' surfaces there.
     */
    private val retrofit: Retrofit by lazy { createNetworkClient(buildGsonConverter()) }

    /**
     * Only the connect timeout is set, to 90 s, so read and write timeouts keep OkHttp's defaults.
     * The header interceptor is added before the logger, so logged requests already carry
     * Content-Type.
     */
    private fun getRetrofitBuilder(): Retrofit.Builder {
        return Retrofit.Builder()
            .baseUrl(analyticsUrl)
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(NET_TIMEOUT_LIMIT, TimeUnit.SECONDS)
                    .addInterceptor(getRequestInterceptor())
                    .addInterceptor(getHttpLoggingInterceptor())
                    .build()
            )
    }

    @Suppress("UNCHECKED_CAST")
    fun <S : Any> getService(clazz: Class<S>): S {
        return if (services.containsKey(clazz))
            services[clazz] as S
        else
            retrofit.create(clazz)
                .also { services[clazz] = it }
    }

    companion object {
        private const val NET_TIMEOUT_LIMIT = 90L

        // A missing or non-General body is reported as unrecognized; a payload that
        // can't be parsed as C is handed back as it came.
        inline fun <reified C : Any, A : General<C>, T : Response<A>> unbox(request: T): NetState {
            return if (request.isSuccessful) {
                val body = request.body() as? General<*> ?: return NetState.Error.unrecognized
                when (body.isSuccess) {
                    true -> {
                        if (body.body != null) {
                            try {
                                // The payload is turned back into a string and reparsed as C.
                                // JsonSyntaxException extends JsonParseException, so a failed
                                // reparse is caught here and not by execute.
                                NetState.Result(Gson().fromJson(body.body.toString(), C::class.java))
                            } catch (e: JsonParseException) {
                                NetState.Result(body.body)
                            }
                        } else {
                            // A success flag with no payload still counts as a Result, with null
                            // data.
                            NetState.Result(null)
                        }
                    }
                    false ->
                        NetState.Error(body.code, body.message)
                }
            } else {
                NetState.Error(request.code(), request.message())
            }
        }

        inline fun <reified C : Any, A : General<C>, T : Response<A>> execute(
            context: Context,
            block: () -> T
        ): NetState {
            return if (!context.isNetworkAvailable())
                NetState.NotAvailableConnection()
            else {
                try {
                    // Because execute is inline, the block can call the suspend IClientApi methods
                    // when execute runs inside a coroutine.
                    val request = block()
                    if (request.isSuccessful) {
                        unbox<C, A, T>(request)
                    } else
                        NetState.Error(request.code(), request.message())
                } catch (e: JsonSyntaxException) {
                    // Raised while converting a response body that doesn't match the expected
                    // envelope.
                    NetState.Error.unexpected
                } catch (e: SocketTimeoutException) {
                    // SocketTimeoutException, ConnectException and UnknownHostException are all
                    // IOException subtypes, so these clauses must stay before the IOException one;
                    // the last three all yield unrecognized.
                    NetState.Error.timeout
                } catch (e: ConnectException) {
                    NetState.Error.unrecognized
                } catch (e: UnknownHostException) {
                    NetState.Error.unrecognized
                } catch (e: IOException) {
                    NetState.Error.unrecognized
                }
            }
        }
    }

    private fun <T : Converter.Factory> createNetworkClient(factory: T): Retrofit =
        getRetrofitBuilder()
            .addConverterFactory(factory)
            .build()

    private fun getHttpLoggingInterceptor(): HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
        level =
            if (BuildConfig.DEBUG)
                HttpLoggingInterceptor.Level.BODY
            else
                HttpLoggingInterceptor.Level.NONE
    }

    private fun buildGsonConverter(): GsonConverterFactory =  GsonConverterFactory.create(
        GsonBuilder()
            .create()
    )

    private fun getRequestInterceptor(): Interceptor =
        Interceptor { chain ->
            chain.proceed(
                chain.request()
                    .newBuilder()
                    .header("Content-Type", "application/json")
                    .build()
            )
        }
}

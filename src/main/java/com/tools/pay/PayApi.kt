/*
 * Holds the shared OkHttp clients for the pay server and the requests sent through them.
 * httpClient is built lazily on first use, with 30-second timeouts, TLS 1.0–1.2 or cleartext
 * connections and three interceptors. client() returns httpClient, and every request here goes
 * through it. fetchSubscribeInfo suspends until an asynchronous GET completes, while login blocks
 * the calling thread on a POST. Both turn any failure into null or false instead of throwing.
 */
package com.tools.pay

import app.billing.PayRequest
import app.billing.SubscribeInfo
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import net.api.ClientConfig
import okhttp3.Call
import okhttp3.Callback
import okhttp3.ConnectionSpec
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.TlsVersion
import pay.AuthInterceptor
import pay.AuthInterceptor2
import pay.GsonProvider
import pay.HeaderInterceptor
import pay.ResultWrapper
import pay.TEST_ENV
import pay.payConfig
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume

object PayApi {
    /**
     * Built once on first access. The application interceptors run in the order they are added:
     * AuthInterceptor2, then HeaderInterceptor, then AuthInterceptor.
     */
    val httpClient by lazy {
        val cs1 =
            ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS).tlsVersions(
                TlsVersion.TLS_1_2,
                TlsVersion.TLS_1_1,
                TlsVersion.TLS_1_0
            ).allEnabledCipherSuites().build()
        // Listing the cleartext spec alongside the TLS spec lets this client also make plain http
        // calls.
        val cs2 = ConnectionSpec.Builder(ConnectionSpec.CLEARTEXT).build()
        val builder = OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .connectionSpecs(listOf(cs1, cs2))
            .addInterceptor(AuthInterceptor2())
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(AuthInterceptor())
        builder.build()
    }

    /**
     * Declared with = lazy rather than by lazy, so this is a Lazy<OkHttpClient> and callers read
     * .value. It matches httpClient except that AuthInterceptor2 is left out.
     */
    val basicClient = lazy {
        val cs1 =
            ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS).tlsVersions(
                TlsVersion.TLS_1_2,
                TlsVersion.TLS_1_1,
                TlsVersion.TLS_1_0
            ).allEnabledCipherSuites().build()
        val cs2 = ConnectionSpec.Builder(ConnectionSpec.CLEARTEXT).build()
        val builder = OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .connectionSpecs(listOf(cs1, cs2))
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(AuthInterceptor())
        builder.build()
    }

    /** The pay API's base URL (no trailing slash): the app-wide server setting, for every environment. */
    fun baseUrl(): String {
        // trimEnd removes every trailing slash, so "host//" becomes "host" before paths that begin
        // with / are appended.
        return ClientConfig.serverBaseUrl().trimEnd('/')
    }

    fun client(): OkHttpClient {
        return httpClient
    }

    /**
     * Resumes its continuation with a PayRequest parsed from a ResultWrapper, or with null on any
     * failure, in the same way as the top-level callbacks.
     */
    internal class SubscribeInfoCallback(private val continuation: CancellableContinuation<PayRequest?>) :
        Callback {
        internal class SubscribeInfoTypeToken : TypeToken<ResultWrapper<PayRequest?>?>()

        override fun onFailure(call: Call, e: IOException) {
            e.printStackTrace()
            if (continuation.isActive) continuation.resume(null)
        }

        override fun onResponse(call: Call, response: Response) {
            val jsonString = if (response.isSuccessful) response.body?.string() ?: "" else ""
            var result: PayRequest? = null
            if (jsonString.isNotEmpty()) {
                try {
                    val type = SubscribeInfoTypeToken().type
                    val wrapper: ResultWrapper<*>? = GsonProvider.gson().fromJson(jsonString, type)
                    result = wrapper?.result() as? PayRequest?
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (continuation.isActive) continuation.resume(result)
        }
    }

    internal class SubscribeResultTypeToken : TypeToken<ResultWrapper<SubscribeInfo?>?>()

    /**
     * Adds payChannel as a query parameter only when it is non-null. For example, 2 gives
     * ".../api/v1/user/subscribe/info?payChannel=2". The call is enqueued, and the function
     * suspends until one of the callback methods resumes it.
     */
    suspend fun fetchSubscribeInfo(payChannel: Int?): SubscribeInfo? =
        suspendCancellableCoroutine { continuation ->
            var url = baseUrl() + "/api/v1/user/subscribe/info"
            if (payChannel != null) {
                url = "$url?payChannel=$payChannel"
            }
            val request = Request.Builder().url(url).get().build()
            client().newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    e.printStackTrace()
                    if (continuation.isActive) continuation.resume(null)
                }

                override fun onResponse(call: Call, response: Response) {
                    // A non-2xx status or an empty body skips parsing, so the caller gets null.
                    val jsonString = if (response.isSuccessful) response.body?.string() ?: "" else ""
                    var result: SubscribeInfo? = null
                    if (jsonString.isNotEmpty()) {
                        try {
                            val type = SubscribeResultTypeToken().type
                            val wrapper: ResultWrapper<*>? = GsonProvider.gson().fromJson(jsonString, type)
                            // If result() is not a SubscribeInfo, the safe cast gives null.
                            result = wrapper?.result() as? SubscribeInfo?
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    if (continuation.isActive) continuation.resume(result)
                }
            })
        }

    /**
     * 带 Register 头同步请求登录接口，响应中 message.code 为 200 时返回 true
     */
    fun login():Boolean{
        val url = baseUrl() + "/api/v1/user/login"
        // Sends a "Register: true" header with an empty JSON object as the body.
        val request = Request.Builder().url(url).header("Register","true").post("{}".toRequestBody("application/json; charset=utf-8".toMediaType())).build()
        return try {
            // execute() blocks the current thread until the response arrives or the 30-second
            // timeouts expire.
            val response = client().newCall(request).execute()
            val jsonString = if (response.isSuccessful) response.body?.string() ?: "" else ""
            // For a failed or empty response the text is empty, so fromJson yields null. The
            // lookup below then throws, and the catch returns false.
            val root = GsonProvider.gson().fromJson(jsonString,JsonObject::class.java)
            val messageJson = root["message"] as JsonObject
            messageJson["code"].asInt == 200
        }catch (e:Exception){
            // Network errors, malformed JSON, a missing or non-object message and a non-numeric
            // code all end here as false.
            false
        }
    }
}

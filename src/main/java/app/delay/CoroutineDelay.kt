/*
 * Gathers app-wide helpers in one singleton. It has thin wrappers over kotlinx delay and androidx
 * liveData, and Gson serialisation. It also holds the mutable state that the WeChat login paths
 * share between the side that sends a request and the code that receives WeChat's response. These
 * are plain global vars, so a new request overwrites the callback, API and mode of one still
 * pending. verify is the only networked step: it posts the auth code on the IO dispatcher, reduces
 * any outcome to a code and message pair, then calls the listener on the caller's context.
 */
package app.delay

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import app.context.WeChatAuthCallback
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tools.pay.PayApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import pay.GsonProvider
import pay.PayListener
import pay.PayOutcomeListener

/**
 * Shared coroutine, JSON and WeChat-login helpers and state used across the app.
 */
object CoroutineDelay {

    /**
     * One Gson instance serves toJson, toLogString and describe, so all three give the same
     * output. For example, null becomes the text null.
     */
    private val gson = Gson()

    // --- coroutines ---

    /** Suspends for [millis] milliseconds. */
    suspend fun delay(millis: Long) = kotlinx.coroutines.delay(millis)

    /** LiveData that runs [block] while it is observed (androidx liveData { }). */
    fun <T> liveData(block: suspend LiveDataScope<T>.() -> Unit): LiveData<T> = androidx.lifecycle.liveData(block = block)

    /** Same as [liveData]. */
    fun <T> launchLiveData(block: suspend LiveDataScope<T>.() -> Unit): LiveData<T> = androidx.lifecycle.liveData(block = block)

    /** Same as [liveData]. */
    fun <T> buildLiveData(block: suspend LiveDataScope<T>.() -> Unit): LiveData<T> = androidx.lifecycle.liveData(block = block)

    // --- JSON for requests and logs ---

    /** [value] as JSON. */
    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)

    /** [value] as JSON, for log lines. */
    @JvmStatic
    fun toLogString(value: Any?): String = gson.toJson(value)

    /** [value] as JSON, for log lines. */
    @JvmStatic
    fun describe(value: Any?): String = gson.toJson(value)

    /** A list of strings joined into one key (used for list item ids). */
    @JvmStatic
    fun g(values: List<String>?): String = values?.joinToString(",") ?: ""

    // --- WeChat auth (app.context.WeChatAuthHelper) ---

    /** The registered WeChat API, created once by the first auth request. */
    var wxApi: IWXAPI? = null

    /** 1 while a WeChat auth request of WeChatAuthHelper is under way. */
    var authStep: Int = 0

    /** Callbacks of the last WeChat auth request, for its response. */
    internal var pendingCallback: WeChatAuthCallback? = null

    // --- WeChat login of the pay SDK (pay.PaySdk, RealWXEntryActivity) ---

    /** The WeChat API of the last pay login, used by the entry activity to read the response. */
    var pendingWxApi: IWXAPI? = null

    /** 0: the auth code is verified with the pay server; otherwise it is handed to [payListener]. */
    var loginMode: Int = 0

    /** Listener of the pending login, told the result of [verify]. */
    var listener: PayOutcomeListener? = null

    /** Listener told when WeChat reports a cancel or failure. */
    var outcomeListener: PayOutcomeListener? = null

    /** Listener of the non-zero login mode. */
    var payListener: PayListener? = null

    /** The pay server API. */
    val instance: PayApi get() = PayApi

    /**
     * Sends the WeChat auth [code] to the pay server's login and tells [listener] the outcome.
     * The answer counts as success when its message.code is 200, as in PayApi.login.
     */
    suspend fun verify(api: PayApi, code: String, listener: PayOutcomeListener?) {
        // The network call and parsing run on the IO dispatcher. Only the listener callback at the
        // end runs back on the caller's dispatcher.
        val result = withContext(Dispatchers.IO) {
            try {
                // The body is a one-field JSON object. For a code of abc it is {"code":"abc"}.
                val body = JsonObject().apply { addProperty("code", code) }.toString()
                val request = Request.Builder()
                    .url(api.baseUrl() + "/api/v1/user/wechat/login")
                    .post(body.toRequestBody("application/json; charset=utf-8".toMediaType()))
                    .build()
                // use closes the response, and with it the body, even when parsing throws.
                api.client().newCall(request).execute().use { response ->
                    val json = if (response.isSuccessful) response.body?.string() ?: "" else ""
                    // A non-2xx status and an empty body both end up here, keeping the HTTP status
                    // as the code. For example, status 500 gives (500, "login failed").
                    if (json.isEmpty()) {
                        Pair(response.code, "login failed")
                    } else {
                        // A body that is not valid JSON makes fromJson throw, and the catch below
                        // turns that into code -1.
                        val root = GsonProvider.gson().fromJson(json, JsonObject::class.java)
                        val message = root?.getAsJsonObject("message")
                        // A missing message object or code field yields -1, which never counts as
                        // success.
                        val messageCode = message?.get("code")?.asInt ?: -1
                        // A missing or JSON-null msg becomes an empty string instead of failing on
                        // asString.
                        Pair(messageCode, message?.get("msg")?.takeIf { !it.isJsonNull }?.asString ?: "")
                    }
                }
            } catch (e: Exception) {
                // Network and parsing failures become code -1 with the exception's message. They
                // reach the listener as onError rather than escaping verify.
                Pair(-1, e.message ?: "login failed")
            }
        }
        // Only message code 200 counts as success. With a null listener the outcome is dropped.
        if (result.first == 200) listener?.onSuccess() else listener?.onError(result.first, result.second)
    }
}

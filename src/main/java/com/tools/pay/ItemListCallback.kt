/*
 * Bridges an asynchronous OkHttp call to a coroutine that is waiting for a list of
 * SubscribeRecord. Failures, non-2xx statuses, empty bodies and parse errors resume with null. A
 * successful body is parsed through a type token that keeps the list's element type, and result()
 * is then cast to a List.
 */
package com.tools.pay

import app.billing.SubscribeRecord
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import pay.GsonProvider
import pay.ResultWrapper
import java.io.IOException
import kotlin.coroutines.resume

internal class ItemListCallback(private val continuation: CancellableContinuation<List<SubscribeRecord>?>) :
    Callback {
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        // The guard skips resuming a continuation that is no longer active.
        if (continuation.isActive) continuation.resume(null)
    }

    override fun onResponse(call: Call, response: Response) {
        
        // A failed status, a missing body or an empty body all become empty text and end in a null
        // result.
        val jsonString = if (response.isSuccessful) response.body?.string() ?: "" else ""
            
        var list: List<SubscribeRecord>? = null
        if (jsonString.isNotEmpty()) {
            try {
                // The token carries List<SubscribeRecord?> so that Gson builds SubscribeRecord
                // elements instead of maps.
                val type = ItemListTypeToken().type
                val wrapper: ResultWrapper<*>? = GsonProvider.gson().fromJson(jsonString, type)
                // The cast checks only that the value is a List; element types are erased at
                // runtime and are not verified here.
                @Suppress("UNCHECKED_CAST")
                list = wrapper?.result() as? List<SubscribeRecord>?
            } catch (e: Exception) {
                // Parse errors are printed and swallowed, leaving the list null.
                e.printStackTrace()
            }
        }
        if (continuation.isActive) continuation.resume(list)
    }

    private class ItemListTypeToken : TypeToken<ResultWrapper<List<SubscribeRecord?>?>?>()
}

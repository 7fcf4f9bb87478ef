/*
 * Bridges an asynchronous OkHttp call to a coroutine that is waiting for a list of Sku. Failures,
 * non-2xx statuses, empty bodies and parse errors resume with null. A successful body is parsed
 * through a token typed as a list of Sku, and result() is then cast to a List.
 */
package com.tools.pay

import app.billing.Sku
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import pay.GsonProvider
import pay.ResultWrapper
import java.io.IOException
import kotlin.coroutines.resume

internal class ListCallback(private val continuation: CancellableContinuation<List<Sku>?>) :
    Callback {
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        // Resume only while the coroutine is active, so a cancelled or already-resumed caller is
        // skipped.
        if (continuation.isActive) continuation.resume(null)
    }

    override fun onResponse(call: Call, response: Response) {
        
        // Unsuccessful responses and empty bodies become empty text, which skips parsing.
        val jsonString = if (response.isSuccessful) response.body?.string() ?: "" else ""
            
        var list: List<Sku>? = null
        if (jsonString.isNotEmpty()) {
            try {
                // The token keeps the generic element type Sku, so Gson does not fall back to
                // maps.
                val type = ListTypeToken().type
                val wrapper: ResultWrapper<*>? = GsonProvider.gson().fromJson(jsonString, type)
                // Only the List type is checked at runtime; the element type is erased.
                @Suppress("UNCHECKED_CAST")
                list = wrapper?.result() as? List<Sku>?
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (continuation.isActive) continuation.resume(list)
    }

    private class ListTypeToken : TypeToken<ResultWrapper<List<Sku?>?>?>()
}

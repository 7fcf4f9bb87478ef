/*
 * Bridges an asynchronous OkHttp call to a coroutine that is waiting for a PayRequest. A network
 * failure, a non-2xx status, an empty body or a parse error all resume the coroutine with null.
 * Otherwise the body is parsed as a ResultWrapper, and its result() is cast to PayRequest.
 */
package com.tools.pay

import app.billing.PayRequest
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import pay.GsonProvider
import pay.ResultWrapper
import java.io.IOException
import kotlin.coroutines.resume

internal class BeanCallback(private val continuation: CancellableContinuation<PayRequest?>) :
    Callback {
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        // Resume only while the waiting coroutine is still active, so a cancelled or
        // already-resumed continuation is left alone.
        if (continuation.isActive) continuation.resume(null)
    }

    override fun onResponse(call: Call, response: Response) {
        
        // A failed status, a missing body and an empty body all become empty text, which skips
        // parsing and resumes with null.
        val jsonString = if (response.isSuccessful) response.body?.string() ?: "" else ""
            
        var bean: PayRequest? = null
        if (jsonString.isNotEmpty()) {
            try {
                // The TypeToken subclass keeps the full generic type ResultWrapper<PayRequest?>,
                // so Gson builds the inner result as a PayRequest rather than as a map.
                val type = BeanTypeToken().type
                val wrapper: ResultWrapper<*>? = GsonProvider.gson().fromJson(jsonString, type)
                // The as? cast yields null instead of throwing when result() holds something other
                // than a PayRequest.
                bean = wrapper?.result() as? PayRequest?
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (continuation.isActive) continuation.resume(bean)
    }

    private class BeanTypeToken : TypeToken<ResultWrapper<PayRequest?>?>()
}

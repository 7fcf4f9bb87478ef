/*
 * Bridges an asynchronous OkHttp call to a coroutine that is waiting for a PkgConfig. A network
 * failure, a non-2xx status, an empty body or a parse error all resume the coroutine with null.
 * Otherwise the JSON is parsed as a ResultWrapper, and result() is cast to PkgConfig.
 */
package com.tools.pay

import app.billing.PkgConfig
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import pay.GsonProvider
import pay.ResultWrapper
import java.io.IOException
import kotlin.coroutines.resume

internal class DtoCallback(private val continuation: CancellableContinuation<PkgConfig?>) :
    Callback {
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        // The isActive guard keeps a cancelled or already-resumed continuation from being resumed.
        if (continuation.isActive) continuation.resume(null)
    }

    override fun onResponse(call: Call, response: Response) {
        
        // An unsuccessful status or an absent body becomes empty text, so the parse step is
        // skipped.
        val jsonString = if (response.isSuccessful) response.body?.string() ?: "" else ""
            
        var dto: PkgConfig? = null
        if (jsonString.isNotEmpty()) {
            try {
                val type = DtoTypeToken().type
                val wrapper: ResultWrapper<*>? = GsonProvider.gson().fromJson(jsonString, type)
                // The safe cast turns a result of the wrong type into null instead of a
                // ClassCastException.
                dto = wrapper?.result() as? PkgConfig?
            } catch (e: Exception) {
                // Malformed JSON is logged here and not rethrown, so the caller simply receives
                // null.
                e.printStackTrace()
            }
        }
        if (continuation.isActive) continuation.resume(dto)
    }

    private class DtoTypeToken : TypeToken<ResultWrapper<PkgConfig?>?>()
}

/*
 * Bridges an asynchronous OkHttp call to a coroutine that is waiting for an ItemBean (the alias
 * imported above). A network failure, a non-2xx status, an empty body or a parse error all resume
 * with null. Otherwise the body is parsed as a ResultWrapper, and result() is cast to ItemBean.
 */
package com.tools.pay

import order.User as ItemBean
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import pay.GsonProvider
import pay.ResultWrapper
import java.io.IOException
import kotlin.coroutines.resume

internal class ItemCallback(private val continuation: CancellableContinuation<ItemBean?>) :
    Callback {
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        // Resume only if the coroutine is still waiting, so a cancelled caller is not resumed.
        if (continuation.isActive) continuation.resume(null)
    }

    override fun onResponse(call: Call, response: Response) {
        
        // Non-2xx responses are treated like empty ones: no parsing, and the result is null.
        val jsonString = if (response.isSuccessful) response.body?.string() ?: "" else ""
            
        var item: ItemBean? = null
        if (jsonString.isNotEmpty()) {
            try {
                // The anonymous generic subclass captures ResultWrapper<ItemBean?>, which Gson
                // needs to type the nested result.
                val type = ItemTypeToken().type
                val wrapper: ResultWrapper<*>? = GsonProvider.gson().fromJson(jsonString, type)
                // If result() is not an ItemBean, as? gives null rather than throwing.
                item = wrapper?.result() as? ItemBean?
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (continuation.isActive) continuation.resume(item)
    }

    private class ItemTypeToken : TypeToken<ResultWrapper<ItemBean?>?>()
}

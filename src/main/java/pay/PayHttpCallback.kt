/*
 * Bridges an OkHttp callback into a suspended coroutine. It resumes with the parsed ApiResponse on
 * success, and with null on a network failure, a non-2xx status or a body that cannot be parsed.
 */
package pay

import app.api.ApiResponse
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume

class PayHttpCallback(
    private val continuation: CancellableContinuation<ApiResponse?>
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        // Resumes only while the coroutine is still waiting, so a cancelled caller is left alone.
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        if (response.isSuccessful) {
            // string() consumes the body, so it can be read only this once.
            val body = response.body?.string()
            try {
                // Gson returns null for empty input, so a missing body resumes with null as well.
                val resp = JsonParser.gson.fromJson(body ?: "", ApiResponse::class.java)
                if (continuation.isActive) {
                    continuation.resume(resp)
                }
            } catch (e: Exception) {
                if (continuation.isActive) {
                    continuation.resume(null)
                }
            }
        } else {
            if (continuation.isActive) {
                continuation.resume(null)
            }
        }
    }
}

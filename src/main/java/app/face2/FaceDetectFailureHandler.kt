/*
 * Turns ML task failures and HTTP callbacks into the result of one suspended coroutine. An error
 * or a failure resumes it with the exception, and a response resumes it with the response object.
 * Only the failure path first checks that the continuation is still active.
 */
package app.face2

import com.huawei.hmf.tasks.OnFailureListener
import http.HttpCall
import http.HttpCallback
import http.HttpResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class FaceDetectFailureHandler(continuation: CancellableContinuation<Any?>) :
    OnFailureListener, HttpCallback {

    private val continuation: CancellableContinuation<Any?> = continuation

    override fun onError(e: Throwable) {
        continuation.resumeWithException(e)
    }

    override fun onResponse(call: HttpCall, response: HttpResponse) {
        continuation.resume(response)
    }

    override fun onFailure(e: Exception) {
        if (continuation.isActive)
            continuation.resumeWithException(e)
    }
}

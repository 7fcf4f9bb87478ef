/*
 * Aliases OkHttp's call and response types and declares a callback with separate error and
 * response paths for asynchronous requests.
 */
package http

/** A call of the HTTP client (OkHttp's Call). */
typealias HttpCall = okhttp3.Call

/** A response of the HTTP client (OkHttp's Response). */
typealias HttpResponse = okhttp3.Response

/** Result of an asynchronous HTTP call: a response, or the error that ended it. */
interface HttpCallback {
    fun onError(e: Throwable)

    fun onResponse(call: HttpCall, response: HttpResponse)
}

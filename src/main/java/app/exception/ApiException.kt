/*
 * The message is also passed to Exception, so getMessage, errorMsg and msg all return the same
 * text, and toString shows both code and message.
 */
package app.exception

/**
 * A request that reached the server but was answered with a failure: [code] is the server's status
 * code (null when the response carried none) and [error] its message.
 */
class ApiException(val code: Int? = null, val error: String? = null) : Exception(error) {

    /** The server's message (same as [error]). */
    val errorMsg: String? get() = error

    /** The server's message (same as [error]). */
    val msg: String? get() = error

    override fun toString(): String = "ApiException(code=$code, error=$error)"
}

package pay

/**
 * A callback contract that separates coded errors from message-only warnings.
 */
interface PayListener {
    fun onError(code: Int, message: String)
    fun onWarning(message: String)
}

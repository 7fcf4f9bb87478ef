package pay

/**
 * Reports how a payment ends: success, or failure with a code and a message.
 */
interface PayOutcomeListener {
    fun onError(code: Int, message: String)
    fun onSuccess()

}

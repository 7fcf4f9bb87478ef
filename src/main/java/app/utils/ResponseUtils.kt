/*
 * Null-safe readers of a BaseModelV2 status block, each yielding null or false when the response
 * or its message is absent.
 */
package app.utils

import app.model3.BaseModelV2

/**
 * Reads the status of a BaseModelV2 response: success is a status code of exactly 200.
 */
object ResponseUtils {

    /**
     * A null response, a null message, or codes such as 201 or 204 all read as failure.
     */
    @JvmStatic
    fun isSuccessful(response: BaseModelV2<*>?): Boolean = response?.message?.code == 200

    /** The status code, or null without a response. */
    @JvmStatic
    fun getStatusCode(response: BaseModelV2<*>?): Int? = response?.message?.code

    /** The server's message text, or null. */
    @JvmStatic
    fun getMessage(response: BaseModelV2<*>?): String? = response?.message?.info
}

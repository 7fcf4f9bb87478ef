/*
 * Gson fills the private message field from the "message" object, and error and error() both
 * return it, or null when it is absent. ErrorInfo reads code as a string, so success means exactly
 * "200". A missing status stays 0, and either messageInfo or msg fills message.
 */
package app.api

import com.google.gson.annotations.SerializedName

/**
 * Envelope of the pay server's answers: {"message": {"code": ..., "status": ..., "messageInfo": ...}}.
 * A code of 200 is success; failures carry a string code such as "H3015" or "H4041".
 */
open class ApiResponse {
    @SerializedName("message")
    private var message: ErrorInfo? = null

    /** The status part of the answer. */
    val error: ErrorInfo? get() = message

    /** The status part of the answer. */
    fun error(): ErrorInfo? = message

    class ErrorInfo {
        @SerializedName("code")
        private var code: String? = null

        @SerializedName("status")
        private var status: Int = 0

        /** The server's message text. */
        @SerializedName(value = "messageInfo", alternate = ["msg"])
        var message: String? = null

        fun code(): String? = code

        fun status(): Int = status

        fun isSuccess(): Boolean = code == "200"
    }
}

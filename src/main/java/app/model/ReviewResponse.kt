/*
 * Gson model of a review result: log id, conclusion text and integer type, plus a nullable error
 * code and message.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class ReviewResponse(
    @SerializedName("log_id")
    var logId: String?,
    @SerializedName("conclusion")
    var conclusion: String?,
    @SerializedName("conclusionType")
    var conclusionType: Int,
    @SerializedName("error_code")
    var errorCode: Long?,
    @SerializedName("error_msg")
    var errorMsg: String?
)

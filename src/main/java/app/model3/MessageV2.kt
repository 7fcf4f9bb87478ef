/*
 * Gson-mapped status message: numeric code, nullable text read from "messageInfo", and server
 * timestamp.
 */
package app.model3

import com.google.gson.annotations.SerializedName

data class MessageV2(
    @SerializedName("code")
    var code: Int,
    @SerializedName("messageInfo")
    var info: String?,
    @SerializedName("serverTime")
    var serverTime: Long
)

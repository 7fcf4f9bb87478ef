/*
 * Gson-mapped image query result with code, optional message, and optional URL.
 */
package app.model3

import com.google.gson.annotations.SerializedName

data class QueryImageResponse(
    @SerializedName("msg")
    var msg: String?,
    @SerializedName("code")
    var code: Int,
    @SerializedName("url")
    var url: String?
)

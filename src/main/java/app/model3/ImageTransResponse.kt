/*
 * Mutable reply holding a message, a numeric code and a string payload.
 */
package app.model3

import com.google.gson.annotations.SerializedName

data class ImageTransResponse(
    @SerializedName("msg") var msg: String? = null,
    @SerializedName("code") var code: Int = 0,
    @SerializedName("data") var data: String? = null,
)

/*
 * Generic response envelope that Gson decodes, with a success flag, code, texts, a typed payload
 * and a time.
 */
package app.model3

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so keys missing from the JSON keep these values.
 */
data class BaseModel<T : Any?>(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("code") val code: Int = 0,
    @SerializedName("info") val info: String? = "",
    @SerializedName(value = "msg", alternate = ["message"]) val msg: String? = "",
    @SerializedName(value = "data", alternate = ["result"]) val data: T? = null,
    @SerializedName("time") val time: Long = 0,
)

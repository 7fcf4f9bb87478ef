package app.model3

import com.google.gson.annotations.SerializedName

/**
 * Unlike BaseModel, message has no default, so an absent "message" leaves it null despite the
 * type.
 */
data class BaseModelV2<T>(
    @SerializedName("message") var message: MessageV2,
    @SerializedName("result") val data: T? = null
) {
    /** The result as T (callers check success first); a missing result is passed on as it is. */
    @Suppress("UNCHECKED_CAST")
    fun getSafeData(): T = data as T
}

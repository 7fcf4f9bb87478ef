package app.model3

import com.google.gson.annotations.SerializedName

/**
 * Unlike BaseModel, message has no default, so an absent "message" leaves it null despite the
 * type.
 */
data class BaseModelV2<T>(
    @SerializedName("message") var message: MessageV2,
    @SerializedName("result") var data: T? = null
)

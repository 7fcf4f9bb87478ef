package app.request

import com.google.gson.annotations.SerializedName

/**
 * Body of POST /api/v1/withdraw: the bound WeChat account, the platform and the withdraw type.
 */
data class QueryRequest(
    @SerializedName("unionId") val unionId: String? = null,
    @SerializedName("openId") val openId: String? = null,
    @SerializedName("platform") val platform: String = "android",
    @SerializedName("type") val type: Int = 1,
)

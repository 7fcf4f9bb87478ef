package app.model

import com.google.gson.annotations.SerializedName

/**
 * 自定义昵称配置
 */
data class NicknameConfig(
    // 自定义昵称总次数
    @SerializedName("maxTimes") var maxTimes: Int,
    // 自定义昵称可用次数
    @SerializedName("times") var times: Int,
)

package app.model

import com.google.gson.annotations.SerializedName

/**
 * 创作中心用户模型
 */
data class CreativeUserInfo(
    // 昵称
    @SerializedName("nickname") var nickname: String,
    // 现金
    @SerializedName("cash") var cash: Int,
    @SerializedName("templateCashAmount") var templateCashAmount: Int,
    // 解锁数量
    @SerializedName("templateUnlockNum") var templateUnlockNum: Int,
    // 上线数量
    @SerializedName("templateOnLineNum") var templateOnLineNum: Int
)

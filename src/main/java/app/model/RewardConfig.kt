package app.model

import com.google.gson.annotations.SerializedName

/**
 * 奖励配置
 */
data class RewardConfig(
    @SerializedName("diamondAwardRate") val diamondAwardRate: Double = 0.0,
    @SerializedName("downloadDiamondAmount") val downloadDiamondAmount: Int = 0,
    @SerializedName("hdDownloadDiamondAmount") val hdDownloadDiamondAmount: Int = 0,
    @SerializedName("invitePaySuccessAward") val invitePaySuccessAward: Int = 0,
    @SerializedName("inviteSignSuccessAward") val inviteSignSuccessAward: Int = 0,
)

package app.model

import wd.c_2

/**
 * 奖励配置
 */
data class RewardConfig(
    @c_2("diamondAwardRate") val diamondAwardRate: Double = 0.0,
    @c_2("downloadDiamondAmount") val downloadDiamondAmount: Int = 0,
    @c_2("hdDownloadDiamondAmount") val hdDownloadDiamondAmount: Int = 0,
    @c_2("invitePaySuccessAward") val invitePaySuccessAward: Int = 0,
    @c_2("inviteSignSuccessAward") val inviteSignSuccessAward: Int = 0,
)

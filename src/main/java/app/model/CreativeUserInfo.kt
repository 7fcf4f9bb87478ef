package app.model

import wd.c_2

/**
 * 创作中心用户模型
 */
data class CreativeUserInfo(
    // 昵称
    @c_2("nickname") var nickname: String,
    // 现金
    @c_2("cash") var cash: Int,
    @c_2("templateCashAmount") var templateCashAmount: Int,
    // 解锁数量
    @c_2("templateUnlockNum") var templateUnlockNum: Int,
    // 上线数量
    @c_2("templateOnLineNum") var templateOnLineNum: Int
)

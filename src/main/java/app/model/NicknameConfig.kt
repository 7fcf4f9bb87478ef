package app.model

import wd.c_2

/**
 * 自定义昵称配置
 */
data class NicknameConfig(
    // 自定义昵称总次数
    @c_2("maxTimes") var maxTimes: Int,
    // 自定义昵称可用次数
    @c_2("times") var times: Int,
)

package app.model

import wd.c_2

/**
 * 个人中心用户数据模型
 */
data class ProfileUserInfo(
    // 头像
    @c_2("headSculpture") val headSculpture: String?,
    // 昵称
    @c_2("nickname") val nickname: String,
    // 点赞数
    @c_2("likeNum") val likeNum: Int,
)

package app.model

import com.google.gson.annotations.SerializedName

/**
 * 个人中心用户数据模型
 */
data class ProfileUserInfo(
    // 头像
    @SerializedName("headSculpture") val headSculpture: String?,
    // 昵称
    @SerializedName("nickname") val nickname: String,
    // 点赞数
    @SerializedName("likeNum") val likeNum: Int,
)

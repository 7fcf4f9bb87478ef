/*
 * Holds the user's profile and balance values, parsed from JSON by Gson. It has no defaults and no
 * Parcelable support, so Kotlin callers must pass every field.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Only headSculpture and wechatNickname are nullable; isVip is an Int while canWechatWithdraw is a
 * Boolean.
 */
data class UserInfo(
    @SerializedName("headSculpture")
    val headSculpture: String?,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("shareCode")
    val shareCode: Int,
    @SerializedName("diamond")
    val diamond: Int,
    @SerializedName("inviteeCashAmount")
    val inviteeCashAmount: Int,
    @SerializedName("templateCashAmount")
    val templateCashAmount: Int,
    @SerializedName("likeNum")
    val likeNum: Int,
    @SerializedName("bizId")
    val bizId: Int,
    @SerializedName("isVip")
    val isVip: Int,
    @SerializedName("cash")
    val cash: Int,
    @SerializedName("wechatNickname")
    val wechatNickname: String?,
    @SerializedName("canWechatWithdraw")
    val canWechatWithdraw: Boolean,
    @SerializedName("oldToken")
    val oldToken: String
)

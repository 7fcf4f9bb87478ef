package app.request

import com.google.gson.annotations.SerializedName

/**
 * The WeChat account bound for withdrawals: sent to /api/v1/user/update/wechat/withdraw and kept in
 * AppPreferences.boundWechatAuthInfo.
 */
data class PageRequest(
    @SerializedName("unionId") val unionId: String? = null,
    @SerializedName("openId") val openId: String? = null,
    @SerializedName("nickName") val nickName: String? = null,
) {
    /** The first id of the withdraw request (see WithdrawTask). */
    val pageNo: String? get() = unionId

    /** The second id of the withdraw request (see WithdrawTask). */
    val pageSize: String? get() = openId

    /** The WeChat nickname shown in the withdraw tips. */
    val wechatName: String? get() = nickName
}

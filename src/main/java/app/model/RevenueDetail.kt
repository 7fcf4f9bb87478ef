package app.model

import com.google.gson.annotations.SerializedName

/**
 * 收益明细
 */
data class RevenueDetail(
    @SerializedName("inviteeUserNickname") var inviteeUserNickname: String?,
    @SerializedName("inviteeHeadSculpture") var inviteeHeadSculpture: String?,
    @SerializedName("revenueType") var revenueType: Int,
    @SerializedName("revenue") var revenue: Int,
    @SerializedName("revenueName") var revenueName: String?,
    @SerializedName("revenueTemplateUrl") var revenueTemplateUrl: String?,
    @SerializedName("withdrawChannel") var withdrawChannel: String?,
    @SerializedName("createTime") var createTime: Long,
)

package app.model

import wd.c_2

/**
 * 收益明细
 */
data class RevenueDetail(
    @c_2("inviteeUserNickname") var inviteeUserNickname: String?,
    @c_2("inviteeHeadSculpture") var inviteeHeadSculpture: String?,
    @c_2("revenueType") var revenueType: Int,
    @c_2("revenue") var revenue: Int,
    @c_2("revenueName") var revenueName: String?,
    @c_2("revenueTemplateUrl") var revenueTemplateUrl: String?,
    @c_2("withdrawChannel") var withdrawChannel: String?,
    @c_2("createTime") var createTime: Long,
)

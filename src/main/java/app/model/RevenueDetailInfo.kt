package app.model

import wd.c_2

/**
 * 收益明细
 */
data class RevenueDetailInfo(
    @c_2("revenueDetails") var revenueDetails: List<RevenueDetail>?,
)

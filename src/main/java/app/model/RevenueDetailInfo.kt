package app.model

import com.google.gson.annotations.SerializedName

/**
 * 收益明细
 */
data class RevenueDetailInfo(
    @SerializedName("revenueDetails") var revenueDetails: List<RevenueDetail>?,
)

package app.model

import wd.c_2

/**
 * revenueDetails is nullable, so a missing list must be handled by callers.
 */
data class InviteeRevenueResult (
    @c_2("inviteeCount") var inviteeCount: Int,
    @c_2("inviteeUv") var inviteeUv: Int,
    @c_2("revenueDetails") var revenueDetails: List<RevenueDetail>?,
)

/*
 * Gson model of the invitee count, invitee UV and a nullable list of revenue details.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class InviteeRevenueResult (
    @SerializedName("inviteeCount") var inviteeCount: Int,
    @SerializedName("inviteeUv") var inviteeUv: Int,
    @SerializedName("revenueDetails") var revenueDetails: List<RevenueDetail>?,
)

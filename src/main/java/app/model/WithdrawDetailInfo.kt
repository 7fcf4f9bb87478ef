/*
 * Wraps a list of withdrawal records, which is null when not set.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class WithdrawDetailInfo(
        @SerializedName("withdrawRevenue")
        var withdrawRevenue: List<WithdrawDetail>? = null
) {
}

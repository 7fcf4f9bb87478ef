/*
 * Holds one withdrawal record mapped by Gson: amount, status, channel and creation time, all
 * defaulting to zero.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class WithdrawDetail(
        @SerializedName("amount")
        var amount: Int = 0,
        @SerializedName("status")
        var status: Int = 0,
        @SerializedName("withdrawChannel")
        var withdrawChannel: Int = 0,
        @SerializedName("createTime")
        var createTime: Long = 0L
) {
}

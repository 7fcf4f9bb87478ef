package app.context

import com.google.gson.annotations.SerializedName

/**
 * 用户的订阅记录
 */
data class SubscribeRecord(
    @SerializedName("payOrderId")
    val payOrderId: String = "",
    @SerializedName("payChannel")
    val payChannel: Int = 0,
    @SerializedName("payTime")
    val payTime: Long = 0,
    @SerializedName("vipStartTime")
    val vipStartTime: Long = 0,
    @SerializedName("vipEndTime")
    val vipEndTime: Long = 0,
    @SerializedName("appName")
    val title: String = "",
    @SerializedName("refundStatus")
    val refundStatus: Int = 0,
    @SerializedName("thirdTransactionId")
    val thirdTransactionId: String = "",
)

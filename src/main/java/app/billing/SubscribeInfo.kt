/*
 * Holds the renewal details of a subscription as Gson parses them: next time, amount and pay
 * channel, each null when the JSON omits it, plus a renewal status that defaults to 0.
 */
package app.billing

import com.google.gson.annotations.SerializedName

/**
 * 订阅信息
 */
class SubscribeInfo {

    @SerializedName("nextTime")
    var nextTime: Long? = null
        private set

    @SerializedName("amount")
    var amount: Long? = null
        private set

    @SerializedName("payChannel")
    var payChannel: Int? = null
        private set

    @SerializedName("renewalStatus")
    var renewalStatus: Int = 0
        private set

    override fun toString(): String = "SubscribeInfo(nextTime=$nextTime, amount=$amount, payChannel=$payChannel, renewalStatus=$renewalStatus)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true;
        if (other !is SubscribeInfo) return false;

        return this.nextTime == other.nextTime
                && this.amount == other.amount
                && this.payChannel == other.payChannel
                && this.renewalStatus == other.renewalStatus
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value gives 0 for null. So with all three nullable
        // fields unset and renewalStatus 0, the result is 0.
        var result = nextTime.hashCode()
        result = result * 31 + (amount.hashCode() ?: 0)
        result = result * 31 + (payChannel.hashCode() ?: 0)
        result = result * 31 + renewalStatus.hashCode()
        return result
    }

}

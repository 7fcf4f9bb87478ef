/*
 * Represents one entry of subscription purchase history as Gson parses it. It holds the product
 * title, the start, end and payment times kept as text, the app, the channel as both a code and a
 * string, the transaction and order identifiers, and expiry and refund status codes. Every field
 * defaults to an empty string or 0 when its key is missing. equals and hashCode use all eleven
 * fields, so two records match only when every value matches, including both channel and
 * channelStr.
 */
package app.billing

import com.google.gson.annotations.SerializedName

class SubscribeRecord {

    /**
     * 商品名称
     */
    @SerializedName("title")
    var title: String = ""
        private set

    @SerializedName("vipStartTimeStr")
    var vipStartTimeStr: String = ""
        private set

    @SerializedName("vipEndTimeStr")
    var vipEndTimeStr: String = ""
        private set

    @SerializedName("appName")
    var appName: String = ""
        private set

    @SerializedName("channelStr")
    var channelStr: String = ""
        private set

    @SerializedName("channel")
    var channel: Int = 0
        private set

    @SerializedName("payTimeStr")
    var payTimeStr: String = ""
        private set
    /**
     * 交易号
     */
    @SerializedName("transactionId")
    var transactionId: String = ""
        private set

    @SerializedName("payOrderId")
    var payOrderId: String = ""
        private set

    @SerializedName("vipExpireStatus")
    var vipExpireStatus: Int = 0
        private set

    @SerializedName("refundOrderStatus")
    var refundOrderStatus: Int = 0
        private set

    override fun hashCode(): Int {
        // Starts from title*31 plus vipStartTimeStr, then folds in the rest with factor 31 in the
        // order equals checks them. No field is nullable, so no null branch is needed.
        var result = title.hashCode() * 31 + vipStartTimeStr.hashCode()
        result = result * 31 + vipEndTimeStr.hashCode()
        result = result * 31 + appName.hashCode()
        result = result * 31 + channelStr.hashCode()
        result = result * 31 + channel.hashCode()
        result = result * 31 + payTimeStr.hashCode()
        result = result * 31 + transactionId.hashCode()
        result = result * 31 + payOrderId.hashCode()
        result = result * 31 + vipExpireStatus.hashCode()
        result = result * 31 + refundOrderStatus.hashCode()
        return result
    }

    /**
     * Prints all eleven fields in declaration order, with the strings unquoted.
     */
    override fun toString(): String =
            "SubscribeRecord(title=$title, vipStartTimeStr=$vipStartTimeStr, vipEndTimeStr=$vipEndTimeStr, appName=$appName, channelStr=$channelStr, channel=$channel, payTimeStr=$payTimeStr, transactionId=$transactionId, payOrderId=$payOrderId, vipExpireStatus=$vipExpireStatus, refundOrderStatus=$refundOrderStatus)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true;
        if (other !is SubscribeRecord) return false;

        // The time fields are compared as text, character by character, not as parsed times.
        return this.title == other.title
                && this.vipStartTimeStr == other.vipStartTimeStr
                && this.vipEndTimeStr == other.vipEndTimeStr
                && this.appName == other.appName
                && this.channelStr == other.channelStr
                && this.channel == other.channel
                && this.payTimeStr == other.payTimeStr
                && this.transactionId == other.transactionId
                && this.payOrderId == other.payOrderId
                && this.vipExpireStatus == other.vipExpireStatus
                && this.refundOrderStatus == other.refundOrderStatus
    }

}

/*
 * Models one purchasable product as Gson parses it: price and list price, validity days, trial
 * settings, and a link to a third-party product. Every annotated field has a private setter, so
 * only Gson's reflection or the class can change it; a missing key leaves the initializer value,
 * for example trialVersion stays 1. thirdSku is the only field with a public setter, and like
 * every other field it takes part in equals, hashCode and toString. isOnTrial turns the integer
 * onTrial flag into a Boolean.
 */
package app.billing

import pay.GsonProvider
import com.google.gson.annotations.SerializedName

class Sku {

    @SerializedName("id")
    var id: String = ""
        private set

    @SerializedName("skuType")
    var skuType: Int = 0
        private set

    @SerializedName("payChannel")
    var payChannel: Int = 0
        private set
    /**
     * 有效期(天)
     */
    @SerializedName("days")
    var days: Int = 0
        private set
    /**
     * 商品名
     */
    @SerializedName("name")
    var name: String = ""
        private set

    /**
     * 商品详情
     */
    @SerializedName("detail")
    var detail: String = ""
        private set

    /**
     * 原价
     */
    @SerializedName("showPrice")
    var showPrice: Long = 0
        private set

    /**
     * 商品价格
     */
    @SerializedName("price")
    var price: Long = 0
        private set

    /**
     * 订阅价格
     */
    @SerializedName("subscribePrice")
    var subscribePrice: Long = 0
        private set

    @SerializedName("customBusinessType")
    var customBusinessType: Int = 0
        private set

    /**
     * 试用天数
     */
    @SerializedName("trialDays")
    var trialDays: Int = 0
        private set
    /**
     * 是否在试用中,1表示正在试用
     */
    @SerializedName("onTrial")
    var onTrial: Int = 0
        private set

    @SerializedName("external")
    var external: String? = null
        private set

    @SerializedName("trialTimeLength")
    var trialTimeLength: Long = 0
        private set

    /**
     * 默认为1
     */
    @SerializedName("trialVersion")
    var trialVersion: Int = 1
        private set

    /**
     * 第三方跳转平台的商品ID
     */
    @SerializedName("thirdSkuId")
    var thirdSkuId: String? = null
        private set

    /**
     * 第三方跳转平台的商品信息
     */
    var thirdSku: Any? = null


    /**
     * True only when onTrial is exactly 1; 0, 2 or any other value gives false.
     */
    val isOnTrial: Boolean
        get() = onTrial == 1

    override fun hashCode(): Int {
        // Folds in all seventeen fields with factor 31, in the order equals checks them. external,
        // thirdSkuId and thirdSku add 0 when null; otherwise thirdSku uses its own hashCode.
        var result = id.hashCode() * 31 + skuType.hashCode()
        result = result * 31 + payChannel.hashCode()
        result = result * 31 + days.hashCode()
        result = result * 31 + name.hashCode()
        result = result * 31 + detail.hashCode()
        result = result * 31 + showPrice.hashCode()
        result = result * 31 + price.hashCode()
        result = result * 31 + subscribePrice.hashCode()
        result = result * 31 + customBusinessType.hashCode()
        result = result * 31 + trialDays.hashCode()
        result = result * 31 + onTrial.hashCode()
        result = result * 31 + (external?.hashCode() ?: 0)
        result = result * 31 + trialTimeLength.hashCode()
        result = result * 31 + trialVersion.hashCode()
        result = result * 31 + (thirdSkuId?.hashCode() ?: 0)
        result = result * 31 + (thirdSku?.hashCode() ?: 0)
        return result
    }

    /**
     * thirdSku is written through GsonProvider.gson().toJson rather than its own toString. String
     * fields are quoted with single quotes; the other values print as they are.
     */
    override fun toString(): String =
            "Sku(id='$id', skuType=$skuType, payChannel=$payChannel, days=$days, name='$name', detail='$detail', showPrice=$showPrice, price=$price, subscribePrice=$subscribePrice, customBusinessType=$customBusinessType, trialDays=$trialDays, onTrial=$onTrial, external=$external, trialTimeLength=$trialTimeLength, trialVersion=$trialVersion, thirdSkuId=$thirdSkuId, thirdSku=${GsonProvider.gson().toJson(thirdSku)})"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true;
        if (other !is Sku) return false;

        // thirdSku is compared with its own equals, so whether two products match also depends on
        // how that object's type defines equality.
        return this.id == other.id
                && this.skuType == other.skuType
                && this.payChannel == other.payChannel
                && this.days == other.days
                && this.name == other.name
                && this.detail == other.detail
                && this.showPrice == other.showPrice
                && this.price == other.price
                && this.subscribePrice == other.subscribePrice
                && this.customBusinessType == other.customBusinessType
                && this.trialDays == other.trialDays
                && this.onTrial == other.onTrial
                && this.external == other.external
                && this.trialTimeLength == other.trialTimeLength
                && this.trialVersion == other.trialVersion
                && this.thirdSkuId == other.thirdSkuId
                && this.thirdSku == other.thirdSku
    }

}

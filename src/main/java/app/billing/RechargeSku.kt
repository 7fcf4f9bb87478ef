/*
 * Describes one recharge product as Gson parses it: its price, the virtual currency it grants, the
 * free bonus on top, and the pay channel code. A field keeps its initializer value when its key is
 * missing from the JSON, and only Gson's reflection or the class itself can change it. equals and
 * hashCode cover all eight fields, so two products match only when every value matches.
 */
package app.billing

import com.google.gson.annotations.SerializedName

/**
 * 充值产品信息
 */
class RechargeSku {

    @SerializedName("id")
    var id: String = ""
        private set

    @SerializedName("name")
    var name: String = ""
        private set

    /**
     * 充值产品的描述
     */
    @SerializedName("remark")
    var remark: String = ""
        private set

    /**
     * 价格
     */
    @SerializedName("price")
    var price: Long = 0
        private set

    /**
     * 对应的虚拟货币数量
     */
    @SerializedName("virtualCurrency")
    var virtualCurrency: Long = 0
        private set

    /**
     * 虚拟货币赠送数量
     */
    @SerializedName("freeVirtualCurrency")
    var freeVirtualCurrency: Long = 0
        private set

    /**
     * 充值的支持支付渠道
     */
    @SerializedName("payChannel")
    var payChannel: Int = 0
        private set

    /**
     * 扩展字段
     */
    @SerializedName("extension")
    var extension: String? = null
        private set

    override fun hashCode(): Int {
        // Folds each field in with factor 31, in the same order equals checks them. A null
        // extension adds 0.
        var result = id.hashCode() * 31 + name.hashCode()
        result = result * 31 + remark.hashCode()
        result = result * 31 + price.hashCode()
        result = result * 31 + virtualCurrency.hashCode()
        result = result * 31 + freeVirtualCurrency.hashCode()
        result = result * 31 + payChannel.hashCode()
        result = result * 31 + (extension?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints all eight fields in declaration order, without quoting the strings.
     */
    override fun toString(): String =
            "RechargeSku(id=$id, name=$name, remark=$remark, price=$price, virtualCurrency=$virtualCurrency, freeVirtualCurrency=$freeVirtualCurrency, payChannel=$payChannel, extension=$extension)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true;
        if (other !is RechargeSku) return false;

        return this.id == other.id &&
                this.name == other.name &&
                this.remark == other.remark &&
                this.price == other.price &&
                this.virtualCurrency == other.virtualCurrency &&
                this.freeVirtualCurrency == other.freeVirtualCurrency &&
                this.payChannel == other.payChannel &&
                this.extension == other.extension
    }

}

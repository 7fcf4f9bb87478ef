/*
 * Holds optional display text for one tier, read from JSON, where any of the three strings may be
 * absent and stay null. Two instances are equal when all three strings match.
 */
package app.context

import com.google.gson.annotations.SerializedName

data class MemberDetailExtraInfo(
    @SerializedName("sku_desp") var skuDesc: String? = null,
    /**
     * 某一档的原始价格
     */
    @SerializedName("sku_ori_price") var skuOriginalPrice: String? = null,
    @SerializedName("sku_title") var skuTitle: String? = null,
) {

    override fun toString(): String {
        return "MemberDetailExtraInfo(skuDesc=$skuDesc, skuOriginalPrice=$skuOriginalPrice, skuTitle=$skuTitle)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MemberDetailExtraInfo) return false

        if (skuDesc != other.skuDesc) return false
        if (skuOriginalPrice != other.skuOriginalPrice) return false
        if (skuTitle != other.skuTitle) return false

        return true
    }

    /**
     * A null field counts as 0 and each step multiplies by 31, so equal objects under equals get
     * the same hash.
     */
    override fun hashCode(): Int {
        var result = skuDesc?.hashCode() ?: 0
        result = 31 * result + (skuOriginalPrice?.hashCode() ?: 0)
        result = 31 * result + (skuTitle?.hashCode() ?: 0)
        return result
    }


}

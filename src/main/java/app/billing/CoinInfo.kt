/*
 * Holds an account's coin balances as Gson fills them from JSON, setting the private-setter fields
 * by reflection. todayCoin is visible only through toString, equals and hashCode.
 */
package app.billing

import com.google.gson.annotations.SerializedName

/**
 * 账户信息
 */
class CoinInfo {

    @SerializedName("totalCoin")
    var totalCoin: Long = 0L
        private set

    @SerializedName("todayCoin")
    private var todayCoin: Long = 0L

    override fun toString(): String = "Coin(totalCoin=$totalCoin, todayCoin=$todayCoin)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true;
        if (other !is CoinInfo) return false;

        return this.totalCoin == other.totalCoin && this.todayCoin == other.todayCoin;
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, so equal objects hash alike. For example, 5 and 2
        // give 5*31+2 = 157.
        var result = totalCoin.hashCode()
        result = 31 * result + todayCoin.hashCode()
        return result
    }

}

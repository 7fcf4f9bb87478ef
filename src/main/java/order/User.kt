/*
 * Holds a user as parsed by Gson, with VIP flags kept as Int and read as Booleans.
 */
package order

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat

@Keep
data class User(
    @SerializedName("id") val id: String = "",
    @SerializedName("bizId") val bizId: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("nickName") val nickName: String = "",
    @SerializedName("avatar") val avatar: String = "",
    @SerializedName("isVip") val vip: Int = 0,
    @SerializedName("isOld") val isOld: Int = 0,
    @SerializedName("isForeverVip") val foreverVip: Int = 0,
    @SerializedName("vipExpireTime") val vipExpireTimeTimestamp: Long = 0,
    @SerializedName("paymentThirdPlatformUserId") val paymentThirdPlatformUserId: String? = null,
) {

    /**
     * Only exactly 1 counts, so 0, 2 or any other value reads as false.
     */
    val isForeverVip: Boolean
        get() = foreverVip == 1

    val isVip: Boolean
        get() = vip == 1

    /**
     * Treats the timestamp as epoch milliseconds in the device time zone, so the default 0 gives
     * 1970/01/01 at UTC.
     */
    fun formatVipExpireTime(): String = dateFormat.format(vipExpireTimeTimestamp)

    companion object {
        val dateFormat = SimpleDateFormat("yyyy/MM/dd")
    }
}

/**
 * Copies every field but sets vip to 1, so isVip becomes true.
 */
fun User.withVip() = User(
    id, bizId, name, nickName, avatar,
    vip = 1, isOld, foreverVip, vipExpireTimeTimestamp, paymentThirdPlatformUserId
)

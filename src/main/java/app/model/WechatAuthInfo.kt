/*
 * Holds a WeChat user's profile, filled by Gson from the JSON keys given in the annotations. Every
 * field is mutable and defaults to null, or to 0 for sex.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class WechatAuthInfo(
        @SerializedName("nickName")
        var nickName: String? = null,
        @SerializedName("unionId")
        var unionId: String? = null,
        @SerializedName("openId")
        var openId: String? = null,
        @SerializedName("sex")
        var sex: Int = 0,
        @SerializedName("province")
        var province: String? = null,
        @SerializedName("city")
        var city: String? = null,
        @SerializedName("country")
        var country: String? = null,
        @SerializedName("headImgUrl")
        var headImgUrl: String? = null
) {
}

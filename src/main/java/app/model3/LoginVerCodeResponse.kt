/*
 * Login reply carrying an optional share code and an isVip number.
 */
package app.model3

import com.google.gson.annotations.SerializedName

data class LoginVerCodeResponse(
    @SerializedName("shareCode") var shareCode: String? = null,
    @SerializedName("isVip") var isVip: Int = 0,
)

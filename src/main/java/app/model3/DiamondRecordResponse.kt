/*
 * One diamond record entry: a description, an amount and a creation time as a Long.
 */
package app.model3

import com.google.gson.annotations.SerializedName

data class DiamondRecordResponse(
    @SerializedName("desc") val desc: String = "",
    @SerializedName("diamondNum") val diamondNum: Int = 0,
    @SerializedName("createTime") val createTime: Long = 0,
)

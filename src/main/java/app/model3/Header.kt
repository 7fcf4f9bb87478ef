/*
 * Key and value pair, both mutable, each defaulting to an empty string.
 */
package app.model3

import com.google.gson.annotations.SerializedName

data class Header(
    @SerializedName("key") var key: String = "",
    @SerializedName("value") var value: String = ""
)

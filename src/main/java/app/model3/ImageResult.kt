/*
 * One image result's id and URL, each empty when absent.
 */
package app.model3

import com.google.gson.annotations.SerializedName

data class ImageResult(
    @SerializedName("id") val id: String = "",
    @SerializedName("url") val url: String = "",
)

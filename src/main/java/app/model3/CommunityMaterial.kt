/*
 * One attached material, known only by its URL, which is empty when absent.
 */
package app.model3

import com.google.gson.annotations.SerializedName

data class CommunityMaterial(
    @SerializedName("url") val url: String = "",
)

/*
 * Describes one image template: name, thumbnail, diamond price, unlock flag, author, use count,
 * ownership flags and sample images.
 */
package app.model3

import com.google.gson.annotations.SerializedName

/**
 * id defaults to -1, not 0, when absent; the JSON key "list" fills images.
 */
data class ImageTemplateResponse(
    @SerializedName("id") val id: Long = -1,
    @SerializedName("name") val name: String = "",
    @SerializedName("thirdId") val thirdId: String = "",
    @SerializedName("thumbnailImageUrl") val thumbnailImageUrl: String = "",
    @SerializedName("diamondAmount") val diamondAmount: Int = 0,
    @SerializedName("unlock") val unlock: Int = 0,
    @SerializedName("authorBizId") val authorBizId: String = "",
    @SerializedName("authorName") val authorName: String = "",
    @SerializedName("useNum") val useNum: Int = 0,
    @SerializedName("belongMine") val belongMine: Int = 0,
    @SerializedName("belongOfficial") val belongOfficial: Int = 0,
    @SerializedName("list") val images: List<MaterialImage> = listOf(),
)

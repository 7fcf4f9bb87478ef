/*
 * Holds one community post as Gson decodes it: its text, its like and use counts, the attached
 * media URLs, and the template and authors it refers to.
 */
package app.model3

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so keys the JSON omits become an empty string, zero or an empty list,
 * not null; flags such as likeStatus and belongMine stay raw Int values.
 */
data class CommunityResponse(
    @SerializedName("id") val id: String = "",
    @SerializedName("desc") val desc: String = "",
    @SerializedName("likeNum") val likeNum: Int = 0,
    @SerializedName("communityMaterialList") val communityMaterialList: List<CommunityMaterial> = listOf(),
    @SerializedName("useNum") val useNum: Int = 0,
    @SerializedName("templateId") val templateId: String = "",
    @SerializedName("templateName") val templateName: String = "",
    @SerializedName("templateAuthorName") val templateAuthorName: String = "",
    @SerializedName("templateUseStatus") val templateUseStatus: Int = 0,
    @SerializedName("belongOfficial") val belongOfficial: Int = 0,
    @SerializedName("belongMine") val belongMine: Int = 0,
    @SerializedName("thumbnailImageUrl") val thumbnailImageUrl: String = "",
    @SerializedName("likeStatus") val likeStatus: Int = 0,
    @SerializedName("communityAuthorName") val communityAuthorName: String = "",
    @SerializedName("communityAuthorHeadSculpture") val communityAuthorHeadSculpture: String = "",
    @SerializedName("bizId") val bizId: Int = 0,
    @SerializedName("thirdId") val thirdId: String = "",
)

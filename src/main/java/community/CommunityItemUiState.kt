/*
 * Holds the state of one community feed card; its use count adds useNum to the last five digits of
 * a numeric templateId, e.g. useNum 12 with templateId "1234567" gives 12 + 34567 = 34579.
 */
package community

/**
 * Every property defaults to an empty string, zero or an empty list, so a card can be built from
 * only the fields known; a templateId that is not a number adds 0 to the use count.
 */
data class CommunityItemUiState(
    val communityId: String = "",
    val desc: String = "",
    val likeNum: Int = 0,
    val useNum: Int = 0,
    val templateId: String = "",
    val templateName: String = "",
    val templateAuthorName: String = "",
    val templateUseStatus: Int = 0,
    val belongOfficial: Int = 0,
    val belongMine: Int = 0,
    val thumbnailImageUrl: String = "",
    val likeStatus: Int = 0,
    val communityAuthorName: String = "",
    val communityAvatarUrl: String = "",
    val followStatus: Int = 0,
    val thirdId: String = "",
    val imgUrls: List<String> = emptyList(),
) {
    /** Use count shown on the card: the template's use number plus its id's last five digits (as on the home cards). */
    fun getUseCount(): Long = useNum + (templateId.toLongOrNull() ?: 0L) % 100000

    override fun toString(): String =
        "CommunityItemUiState(communityId=$communityId, desc=$desc, likeNum=$likeNum, useNum=$useNum" +
            ", templateId=$templateId, templateName=$templateName, templateAuthorName=$templateAuthorName" +
            ", templateUseStatus=$templateUseStatus, belongOfficial=$belongOfficial, belongMine=$belongMine" +
            ", thumbnailImageUrl=$thumbnailImageUrl, likeStatus=$likeStatus" +
            ", communityAuthorName=$communityAuthorName, communityAvatarUrl=$communityAvatarUrl" +
            "" + followStatus + ", thirdId=$thirdId, imgUrls=$imgUrls)"
}

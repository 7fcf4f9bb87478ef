/*
 * Maps server community responses to list UI state field by field. Only the avatar and follow
 * fields are renamed, and the material list is flattened to its URLs in the same order.
 */
package community

import app.model3.CommunityResponse

/**
 * One community post as the list shows it. followStatus carries the author's bizId (used to open
 * the author's profile and to recognise the user's own posts).
 */
fun CommunityResponse.toCommunityItem(): CommunityItemUiState = CommunityItemUiState(
    communityId = id,
    desc = desc,
    likeNum = likeNum,
    useNum = useNum,
    templateId = templateId,
    templateName = templateName,
    templateAuthorName = templateAuthorName,
    templateUseStatus = templateUseStatus,
    belongOfficial = belongOfficial,
    belongMine = belongMine,
    thumbnailImageUrl = thumbnailImageUrl,
    likeStatus = likeStatus,
    communityAuthorName = communityAuthorName,
    communityAvatarUrl = communityAuthorHeadSculpture,
    followStatus = bizId,
    thirdId = thirdId,
    imgUrls = communityMaterialList.map { it.url },
)

/**
 * Keeps the order and size of the response list; an empty list gives an empty list.
 */
fun List<CommunityResponse>.toCommunityItems(): List<CommunityItemUiState> = map { it.toCommunityItem() }

/*
 * Opens the share image dialog for a post, using the first image URL, or the item's thumbnail when
 * imgUrls is empty. The dialog is shown under a tag made from the current time in milliseconds.
 */
package community

import share.ImageDialogs

class ShareDialogAction(private val item: CommunityItemUiState, private val fragment: CommunityListFragment) : Function1<CommunityItemUiState, Unit> {
    override fun invoke(communityItem: CommunityItemUiState) {
        val imageUrl = communityItem.imgUrls.firstOrNull()
        val dialog = ImageDialogs.ImageDialogFactory.newInstance(1, imageUrl ?: item.thumbnailImageUrl, item.communityId, communityItem.templateId, communityItem.thirdId)
        val timeStamp = System.currentTimeMillis().toString()
        dialog.show(fragment.childFragmentManager, timeStamp)
    }
}

/*
 * Starts UserProfileActivity only when the fragment's bizId is -1. For any other bizId the tap
 * does nothing.
 */
package community

import com.valnonix.ai.camera.ui.profile.UserProfileActivity

class UserProfileAction(private val item: CommunityItemUiState, private val fragment: CommunityListFragment) : Function1<CommunityItemUiState, Unit> {
    override fun invoke(communityItem: CommunityItemUiState) {
        val bizId = fragment.bizId
        if (bizId == -1) {
            UserProfileActivity.Navigator.start(fragment.activity, item.followStatus, 0)
        }
    }
}

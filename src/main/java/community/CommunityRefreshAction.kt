/*
 * Toggles the like on a tapped post. Unless the current state is a no-permission code, it looks up
 * the post in the feed by id and launches CommunityLoader with the opposite flag.
 */
package community

import androidx.lifecycle.viewModelScope
import app.util.PermissionHelper.isNoPermissionCode
import app.util.PermissionHelper
import kotlinx.coroutines.launch

class CommunityRefreshAction(private val fragment: CommunityListFragment) : Function1<CommunityItemUiState, Unit> {
    override fun invoke(communityItem: CommunityItemUiState) {
        val viewModel = fragment.viewModel
        val itemId = communityItem.communityId
        if (!(viewModel._uiState.value.state).isNoPermissionCode()) {
            val list = viewModel._uiState.value.feed
            val found = list.firstOrNull { it.communityId == itemId }
            if (found != null) {
                // likeStatus 0 sends mode 1, which adds a like, and any other status sends mode 0.
                val likeFlag = if (found.likeStatus == 0) 1 else 0
                viewModel.viewModelScope.launch { CommunityLoader(viewModel, itemId, likeFlag).load() }
            }
        }
    }
}

package community

import app.util.PermissionHelper
import kotlinx.coroutines.launch

class CommunityRefreshAction(private val fragment: CommunityListFragment) : Function1<CommunityItemUiState, Unit> {
    override fun invoke(communityItem: CommunityItemUiState) {
        val viewModel = fragment.getViewModel()
        val itemId = communityItem.communityId
        if (!PermissionHelper.isNoPermissionCode(viewModel._uiState.value.state)) {
            val list = viewModel._uiState.value.feed
            val found = list.firstOrNull { it.communityId == itemId }
            if (found != null) {
                val likeFlag = if (found.likeStatus == 0) 1 else 0
                PermissionHelper.getViewModelScope(viewModel).launch { CommunityLoader(viewModel, itemId, likeFlag).load() }
            }
        }
    }
}

package community

import app.util.PermissionHelper
import wallet.InviteeRevenueDetailJob
import com.valnonix.ai.camera.ui.wallet.WelfareWalletActivity
import ig.RefreshLayoutEvent
import kotlinx.coroutines.launch
import lg.LoadMoreListener

// kind 0 serves the community list, any other kind the welfare wallet
class RefreshClickListener(private val kind: Int, private val target: Any) : LoadMoreListener {
    override fun onLoadMore(refreshLayout: RefreshLayoutEvent) {
        when (kind) {
            0 -> {
                val viewModel = (target as CommunityListFragment).getViewModel()
                PermissionHelper.getViewModelScope(viewModel).launch { viewModel.loadMore() }
            }
            else -> {
                val walletViewModel = (target as WelfareWalletActivity).getViewModel()
                val page = walletViewModel.page
                PermissionHelper.getViewModelScope(walletViewModel).launch { InviteeRevenueDetailJob(walletViewModel, page).load() }
            }
        }
    }
}

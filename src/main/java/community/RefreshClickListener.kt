/*
 * Load-more handler shared by two screens, chosen by kind. The kind decides how target is cast, so
 * a target of the wrong type throws ClassCastException when load-more fires.
 */
package community

import androidx.lifecycle.viewModelScope
import app.util.PermissionHelper
import wallet.InviteeRevenueDetailJob
import com.valnonix.ai.camera.ui.wallet.WelfareWalletActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.launch
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

// kind 0 serves the community list, any other kind the welfare wallet
class RefreshClickListener(private val kind: Int, private val target: Any) : OnLoadMoreListener {
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        when (kind) {
            0 -> {
                val viewModel = (target as CommunityListFragment).viewModel
                viewModel.viewModelScope.launch { viewModel.loadNextPage() }
            }
            else -> {
                val walletViewModel = (target as WelfareWalletActivity).getViewModel()
                // pageIndex is read before the launch, so the job gets the page as it stood when
                // load-more fired.
                val page = walletViewModel.pageIndex
                walletViewModel.viewModelScope.launch { InviteeRevenueDetailJob(walletViewModel, page)() }
            }
        }
    }
}

/*
 * Bridges refresh-layout and list-contract callbacks to one owner given as Any: pull-down reloads
 * the template tabs, load-more fetches the next detail page, and invoke gives the owner's items to
 * a list observer. Each callback casts owner to the type it needs, so owner must be that type for
 * every callback that is actually used.
 */
package app.withdraw.ui

import androidx.lifecycle.lifecycleScope
import app.template.tab.TemplateTabFragment
import callbacks.Callbacks.ActionConsumer
import com.valnonix.ai.camera.ui.coin.WithdrawDetailActivity
import contract.DetailState
import contract.ListContract
import kotlinx.coroutines.launch
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import results.Callbacks.ResultConsumer

class WithdrawDetailListener(
    private val owner: Any
) : OnLoadMoreListener, OnRefreshListener, ActionConsumer, ResultConsumer {
    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        (owner as TemplateTabFragment).reloadTabs()
    }

    override fun onLoadMore(event: RefreshLayout) {
        val activity = owner as WithdrawDetailActivity
        activity.lifecycleScope.launch {
            activity.loadMoreList()
        }
    }

    override fun invoke(action: Any?) {
        return (action as ListContract.Observer).onItems((owner as DetailState).items)
    }
}

/** Loads the page after the last one shown. */
suspend fun WithdrawDetailActivity.loadMoreList() {
    // e.g. if the current state holds page 2, this requests page 3.
    viewModel.loadFeeds(viewModel.stateFlow.value.page + 1)
}

/** Reloads the list from its first page. */
suspend fun WithdrawDetailActivity.refreshList() {
    viewModel.loadFeeds(1)
}

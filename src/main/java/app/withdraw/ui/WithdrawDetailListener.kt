package app.withdraw.ui

import androidx.lifecycle.lifecycleScope
import app.template.tab.TemplateTabFragment
import callbacks.Callbacks.ActionConsumer
import com.valnonix.ai.camera.ui.coin.WithdrawDetailActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import contract.DetailState
import contract.ListContract
import kotlinx.coroutines.launch
import listeners.LoadMoreListener
import listeners.OnRefreshListener
import refresh.RefreshLayoutEvent
import results.Callbacks.ResultConsumer

/**
 * Each callback casts owner differently, so it must be the type that callback needs.
 */
class WithdrawDetailListener(
    private val owner: Any
) : LoadMoreListener, OnRefreshListener, ActionConsumer, ResultConsumer {
    override fun onRefresh(refreshLayout: SmartRefreshLayout) {
        (owner as TemplateTabFragment).reloadTabs()
    }

    /**
     * Loading more runs in the activity lifecycle scope and stops when the activity is destroyed.
     */
    override fun onLoadMore(event: RefreshLayoutEvent) {
        val activity = owner as WithdrawDetailActivity
        activity.lifecycleScope.launch {
            activity.loadMoreList()
        }
    }

    /**
     * Pushes the owner's current items to the observer passed as action.
     */
    override fun invoke(action: Any?) {
        return (action as ListContract.Observer).onItems((owner as DetailState).items)
    }
}

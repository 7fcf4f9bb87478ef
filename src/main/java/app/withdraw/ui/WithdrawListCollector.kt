/*
 * Applies list state events to the withdraw income screen: the footer adapter, the list items and
 * the refresh layout's load-more and refresh state. WithdrawListCollector runs this for each value
 * of a collected flow.
 */
package app.withdraw.ui

import com.valnonix.ai.camera.ui.coin.WithdrawActivity
import app.state.WithdrawListEvent

// Updates the load state footer, list and refresh layout for each list state code.
fun WithdrawActivity.bindIncomeListEvent(event: WithdrawListEvent) {
    val sectionAdapter = this.sectionAdapter
    // The footer state is set before the switch, so codes not handled below still update it.
    sectionAdapter.loadState = event.status
    sectionAdapter.notifyDataSetChanged()
    when (event.status) {
        300001 -> binding.refreshLayout.setEnableLoadMore(true)

        300002 -> {
            // Appends, whereas 300007 and 300009 replace the list; a page of fewer than 20 items,
            // e.g. 12, ends load-more with no more data.
            headerAdapter.addItems(event.feeds)
            if (event.feeds.size < 20) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }

        300003 -> binding.refreshLayout.setEnableLoadMore(false)

        300004 -> binding.refreshLayout.setEnableLoadMore(false)

        300007 -> {
            headerAdapter.setItems(event.feeds)
            binding.refreshLayout.finishRefresh(true)
        }

        300008 -> {
            binding.refreshLayout.finishRefresh(false)
        }

        300009 -> {
            headerAdapter.setItems(event.feeds)
            binding.refreshLayout.finishLoadMore()
        }
    }
}

/** bindIncomeListEvent as the per-value action of a collected flow; the second argument is unused. */
class WithdrawListCollector(
    private val activity: WithdrawActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (WithdrawListEvent) -> Unit {
    override suspend fun invoke(event: WithdrawListEvent) = activity.bindIncomeListEvent(event)
}

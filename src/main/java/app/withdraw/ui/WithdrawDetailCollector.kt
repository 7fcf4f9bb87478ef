package app.withdraw.ui

import com.valnonix.ai.camera.ui.coin.WithdrawDetailActivity
import app.state.WithdrawListEvent

// Updates the status view, list and refresh layout for each list state code.
fun WithdrawDetailActivity.bindFeedEvent(event: WithdrawListEvent) {
    when (event.status) {
        // The loading view is shown only when there is nothing yet to display.
        300001 -> {
            if (event.feeds.isEmpty()) {
                binding.stateView.showLoading()
            }
        }

        // Page 1, also after a pull-down: the list is replaced and the refresh ends.
        300002 -> {
            binding.stateView.showContent()
            listAdapter.setItems(event.feeds)
            binding.smartRefreshLayout.finishRefresh()
            // A page shorter than 20 items is treated as the last page.
            if (event.feeds.size < 20) {
                binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
            }
        }

        // 300003 is the empty first page and 300004 the failed one (see IncomeViewModel2).
        300003 -> binding.stateView.showEmpty()

        300004 -> binding.stateView.showRetry()

        // 300007 replaces the list; 300009 also replaces it and then finishes the load-more on the refresh
        // layout.
        300007 -> {
            listAdapter.setItems(event.feeds)
        }

        300008 -> {
            binding.smartRefreshLayout.finishRefresh(false)
        }

        300009 -> {
            listAdapter.setItems(event.feeds)
            binding.smartRefreshLayout.finishLoadMore()
        }
    }
}

/** bindFeedEvent as the per-value action of a collected flow; the second argument is unused. */
class WithdrawDetailCollector(
    private val activity: WithdrawDetailActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (WithdrawListEvent) -> Unit {
    override suspend fun invoke(event: WithdrawListEvent) = activity.bindFeedEvent(event)
}

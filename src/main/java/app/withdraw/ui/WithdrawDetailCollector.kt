package app.withdraw.ui

import com.valnonix.ai.camera.ui.coin.WithdrawDetailActivity
import events.WithdrawListEvent

// Updates the status view, list and refresh layout for each list state code.
fun WithdrawDetailActivity.bindFeedEvent(event: WithdrawListEvent) {
    when (event.code) {
        // The loading view is shown only when there is nothing yet to display.
        300001 -> {
            if (event.feeds.isEmpty()) {
                binding.statusLayout.showLoading()
            }
        }

        300002 -> {
            binding.statusLayout.showState()
            listAdapter.append(event.feeds)
            // A page shorter than 20 items is treated as the last page.
            if (event.feeds.size < 20) {
                binding.refreshLayout.s()
            }
        }

        300003 -> binding.statusLayout.showError()

        300004 -> binding.statusLayout.showEmpty()

        // 300007 replaces the list; 300009 also replaces it and then calls p on the refresh
        // layout.
        300007 -> {
            listAdapter.submitList(event.feeds)
        }

        300008 -> {
            binding.refreshLayout.i(false)
        }

        300009 -> {
            listAdapter.submitList(event.feeds)
            binding.refreshLayout.p()
        }
    }
}

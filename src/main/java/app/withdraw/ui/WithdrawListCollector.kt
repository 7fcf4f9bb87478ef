package app.withdraw.ui

import com.valnonix.ai.camera.ui.coin.WithdrawActivity
import events.WithdrawListEvent

// Updates the load state footer, list and refresh layout for each list state code.
fun WithdrawActivity.bindIncomeListEvent(event: WithdrawListEvent) {
    val sectionAdapter = loadStateAdapter
    // The footer gets every code, including ones the when below ignores.
    sectionAdapter.loadState = event.code
    sectionAdapter.notifyDataSetChanged()
    when (event.code) {
        300001 -> binding.refreshLayout.z(true)

        300002 -> {
            listAdapter.append(event.feeds)
            // Fewer than 20 items marks the end of the list.
            if (event.feeds.size < 20) {
                binding.refreshLayout.s()
            }
        }

        300003 -> binding.refreshLayout.z(false)

        300004 -> binding.refreshLayout.z(false)

        300007 -> {
            listAdapter.submitList(event.feeds)
            binding.refreshLayout.i(true)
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

/*
 * Ends a load-more cycle. In mode 1, once the list cannot scroll further down, load-more is
 * switched off; otherwise the load-more indicator is finished.
 */
package community

import app.binding2.EpoxyListBinding

class ScrollCheckRunnable(private val mode: Int, private val binding: EpoxyListBinding) : Runnable {
    override fun run() {
        if (mode == 1 && !binding.recyclerView.canScrollVertically(1)) binding.smartRefreshLayout.setEnableLoadMore(false)
        else binding.smartRefreshLayout.finishLoadMore()
    }
}

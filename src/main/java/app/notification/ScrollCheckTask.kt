package app.notification

import app.binding2.ListPageBinding

/**
 * Posted to the list after layout; scrollMode 1 means the first page, other values always finish
 * the load-more.
 */
class ScrollCheckTask(
  private val scrollMode: Int,
  private val binding: ListPageBinding
) : Runnable {
  override fun run() {
    if (scrollMode == 1) {
      // Direction 1 asks whether the list can still move down, so false means the content fits one
      // screen.
      if (!binding.recyclerView.canScrollVertically(1)) {
        binding.refreshLayout.setEnableLoadMore(false)
      } else {
        binding.refreshLayout.finishLoadMore()
      }
    } else {
      binding.refreshLayout.finishLoadMore()
    }
  }
}

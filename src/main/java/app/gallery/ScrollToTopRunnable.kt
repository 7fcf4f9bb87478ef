/*
 * When run, scrolls HistoryFragment's list to its first position, but only if scrollToTop was
 * true.
 */
package app.gallery

class ScrollToTopRunnable(
    val scrollToTop: Boolean,
    val fragment: HistoryFragment
) : Runnable {
    override fun run() {
        if (scrollToTop) {
            fragment.mBinding.recyclerView.scrollToPosition(0)
        }
    }
}

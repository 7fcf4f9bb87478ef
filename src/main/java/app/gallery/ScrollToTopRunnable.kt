package app.gallery

class ScrollToTopRunnable(
    val scrollToTop: Boolean,
    val fragment: HistoryFragment
) : Runnable {
    override fun run() {
        if (scrollToTop) {
            fragment.binding.recyclerView.scrollToPosition(0)
        }
    }
}

/*
 * Loads page 1 through loadPage, so the collector replaces the feed list.
 */
package app.feed.viewmodel

class LoadFirstPageAction(private val viewModel: FeedViewModel) {
    suspend operator fun invoke() {
        viewModel.loadPage(1)
    }
}

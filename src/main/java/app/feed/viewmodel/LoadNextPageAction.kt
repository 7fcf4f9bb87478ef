/*
 * Loads the page after the one stored in state.
 */
package app.feed.viewmodel

class LoadNextPageAction(private val viewModel: FeedViewModel) {
    suspend operator fun invoke() {
        // A stored page of 0 or below gives page 1; page 2 gives 3.
        val nextPage = viewModel.state.value.page.let {
            if (it <= 0) 1 else it + 1
        }
        viewModel.loadPage(nextPage)
    }
}

/*
 * Loads the current page plus one, or page 1 when the page is 0 or less.
 */
package app.notification

class NextPageLoader(private val viewModel: PageViewModel) {
  suspend fun load() {
    viewModel.loadPage(viewModel.state.value.page.takeIf { it > 0 }?.let { it + 1 } ?: 1)
  }
}

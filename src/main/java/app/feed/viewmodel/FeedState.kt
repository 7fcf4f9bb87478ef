package app.feed.viewmodel

import app.home.TemplateItemUiState

/**
 * State of the template feed: the page state code (300001 loading ... 300008, see
 * PermissionHelper), the last loaded page and the templates loaded so far.
 */
data class FeedState(
    val status: Int = 300001,
    val page: Int = 0,
    val feeds: List<TemplateItemUiState> = emptyList()
) {
    /** The loaded templates, as the feed screen reads them. */
    val items: List<TemplateItemUiState> get() = feeds
}

/*
 * Suspend block, run in a coroutine scope, that refreshes the feed by delegating to the view
 * model's loadFeeds.
 */
package feed

import homefeed.HomeFeedViewModel
import kotlinx.coroutines.CoroutineScope

/** The feed page's refresh: loads the template feed again into the view model. */
class LoadFeedItems(
    private val viewModel: HomeFeedViewModel,
    private val continuation: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadFeeds()
}

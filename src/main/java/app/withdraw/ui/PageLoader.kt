/*
 * Loads the next withdraw feed page; PageLoader runs this as a coroutine block.
 */
package app.withdraw.ui

import com.valnonix.ai.camera.ui.coin.WithdrawActivity

suspend fun WithdrawActivity.loadMore() {
    // The page requested is one past the current state's page, e.g. page 3 after page 2.
    viewModel.loadFeeds(viewModel.feedStateFlow.value.page + 1)
}

/** loadMore as a coroutine block; the second argument is unused. */
class PageLoader(
    private val activity: WithdrawActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = activity.loadMore()
}

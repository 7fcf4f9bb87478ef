/*
 * Reloads the withdraw screen in order: auth info first, then the first feed page; AccountLoader
 * runs this as a coroutine block.
 */
package app.withdraw.ui

import com.valnonix.ai.camera.ui.coin.WithdrawActivity

suspend fun WithdrawActivity.refreshIncomeData() {
    // loadAuthInfo suspends, so the feed load starts only after it returns.
    viewModel.loadAuthInfo()
    viewModel.loadFeeds(viewModel.initialPage)
}

/** refreshIncomeData as a coroutine block; the second argument is unused. */
class AccountLoader(
    private val activity: WithdrawActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = activity.refreshIncomeData()
}

/*
 * Suspending function value that takes a CoroutineScope, calls loadFeeds(1) on the activity's
 * ViewModel, and suspends until that call returns.
 */
package app.withdraw.ui

import com.valnonix.ai.camera.ui.coin.WithdrawDetailActivity

class WithdrawLoadLambda(
    private val activity: WithdrawDetailActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        activity.viewModel.loadFeeds(1)
    }
}

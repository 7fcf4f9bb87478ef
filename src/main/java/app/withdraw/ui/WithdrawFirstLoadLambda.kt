/*
 * Suspending callable that runs the activity ViewModel's loadFeeds(1) in the caller's coroutine.
 */
package app.withdraw.ui

import com.valnonix.ai.camera.ui.coin.WithdrawDetailActivity

class WithdrawFirstLoadLambda(private val activity: WithdrawDetailActivity) {
    suspend operator fun invoke() {
        activity.viewModel.loadFeeds(1)
    }
}

/*
 * Suspending callable with the same body as WithdrawFirstLoadLambda: it calls loadFeeds(1).
 */
package app.withdraw.ui

import com.valnonix.ai.camera.ui.coin.WithdrawDetailActivity

class WithdrawRefreshLambda(private val activity: WithdrawDetailActivity) {
    suspend operator fun invoke() {
        activity.viewModel.loadFeeds(1)
    }
}

package app.withdraw.ui

import com.valnonix.ai.camera.ui.coin.WithdrawDetailActivity

/**
 * Always loads page 1, ignoring the view model's initial page.
 */
class WithdrawLoadLambda(private val activity: WithdrawDetailActivity) {
    suspend operator fun invoke() {
        activity.viewModel.loadFeeds(1)
    }
}

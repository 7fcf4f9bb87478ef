package app.withdraw.ui

import com.valnonix.ai.camera.ui.coin.WithdrawActivity

/**
 * Auth refresh completes before page 1 of the income list is requested.
 */
suspend fun WithdrawActivity.refreshIncomeData() {
    viewModel.refreshAuth()
    viewModel.getIncomeList(1)
}

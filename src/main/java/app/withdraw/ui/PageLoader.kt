package app.withdraw.ui

import com.valnonix.ai.camera.ui.coin.WithdrawActivity

/**
 * Requests whatever page the view model has recorded as current.
 */
suspend fun WithdrawActivity.loadMore() {
    viewModel.getIncomeList(viewModel.currentPage)
}

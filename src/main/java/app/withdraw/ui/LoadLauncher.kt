/*
 * Reloads the withdraw list's first page from a plain callback.
 */
package app.withdraw.ui

import androidx.lifecycle.lifecycleScope
import com.valnonix.ai.camera.ui.coin.WithdrawActivity
import kotlinx.coroutines.launch

fun WithdrawActivity.reloadIncomeList() {
    // Launching lets a non-suspending callback start the load, which is cancelled when the
    // activity is destroyed.
    lifecycleScope.launch {
        viewModel.loadFeeds(viewModel.initialPage)
    }
}

/** The list's retry action: reloads the first page. */
class LoadLauncher(private val activity: WithdrawActivity) : () -> Unit {
    override fun invoke() = activity.reloadIncomeList()
}

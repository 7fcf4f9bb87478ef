/*
 * Reads the bound account info from preferences and launches a WithdrawTask for it in the view
 * model's scope, so the task's lifetime is tied to that view model. start returns as soon as the
 * coroutine is launched, without waiting for the withdrawal.
 */
package app.income

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.core.AppPreferences
import kotlinx.coroutines.launch

class WithdrawStarter(
    private val repository: IncomeViewModel,
    private val activity: FragmentActivity
) {
    suspend fun start() {
        val acc = AppPreferences.boundWechatAuthInfo

        repository.viewModelScope.launch {
            WithdrawTask(
                repository,
                acc,
                activity
            )
                .run()
        }
    }
}

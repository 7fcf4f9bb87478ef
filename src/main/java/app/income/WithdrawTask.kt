/*
 * Requests a withdrawal on the IO dispatcher, shows a tips dialog with the returned cash amount
 * and the account's wechat name, then refreshes the view model's auth info and first income page.
 * An exception from the request or dialog becomes a toast, and the refresh runs only when a result
 * was stored.
 */
package app.income

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.model.WithdrawResult
import app.request.PageRequest
import app.request.QueryRequest
import app.status.HistoryStatus
import app.ui4.AppUtils
import app.ui4.DebugFlags
import app.util2.Logger
import com.mkxzg.portrait.gallery.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.withdraw.WithdrawTipsFragment

class WithdrawTask(
    private val repository: IncomeViewModel,
    private val account: PageRequest,
    private val activity: FragmentActivity
) {
    /**
     * Set only after the request returns; it stays null on failure, which makes run skip the
     * refresh.
     */
    private var resultRef:WithdrawResult?=null

    suspend fun run() {
        try {
            val r= QueryRequest(account.pageNo, account.pageSize,"android",1)
                val res = withContext(Dispatchers.IO) {
                    repository.repository.withdraw(r)
                }
            this.resultRef = res
            val cash = res.cash
            val tipsDialog = WithdrawTipsFragment()
            val bundle = Bundle()
            bundle.putInt("withdraw_cash", cash)
            bundle.putString("wechat_name",account.wechatName )
            tipsDialog.arguments = bundle
            // The tag is the current time in milliseconds, so each dialog shown gets its own tag.
            tipsDialog.show(activity.supportFragmentManager, "${System.currentTimeMillis()}")

        } catch (e: Exception) {
            // When no message can be derived from the exception, the generic withdraw-failed
            // string is shown instead.
            val errorMsg = HistoryStatus.messageOf(e)
            AppUtils.showToast(
                errorMsg
                    ?: AppUtils.getString2(R.string.withdraw_failed_tips)
            )
            if (DebugFlags.isDebug()) Logger.e("IncomeViewModel", e.toString())
        }
        if (DebugFlags.isDebug()) Logger.e("IncomeViewModel", "withdrawResult: $resultRef")
        if(null==resultRef) return
            // Refresh failures are caught and logged only in debug builds, so they never reach the
            // caller.
            try {
                repository.loadAuthInfo()
                repository.loadFeeds(1)
            } catch (e: Exception) {
                if (DebugFlags.isDebug()) Logger.e("IncomeViewModel", e.toString())
            }
    }
}

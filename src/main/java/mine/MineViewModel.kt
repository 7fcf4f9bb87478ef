/*
 * View model of the mine page. loadData publishes each user fetch as a Result in userInfoResult;
 * refresh writes the VIP flag, unread count and the loaded state into uiState. The logout in
 * getWelfareWalletEntrance first sets the loading state; success resets the VIP, count and diamond
 * fields and calls loadData again, failure sets the failed state. All work runs in viewModelScope,
 * with repository calls switched to Dispatchers.IO and results written back on the scope's
 * dispatcher. Exceptions are caught and, in debug builds, logged.
 */
package mine

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.AppPreferences
import app.log.AppLog
import app.model.UserInfo
import app.model2.MineUiState
import app.ui4.DebugFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The mine/VIP page (ui.mine.vip.VipFragment). State codes of [uiState] (see MineUiStateHandler):
 * 300001 loading (logout running), 300002 loaded (user and unread count), 300004 logout failed.
 */
class MineViewModel : ViewModel() {

    /**
     * One repository, and so one UserStore, per view model.
     */
    val repository = MineRepository()

    /**
     * unreadCount is derived from this flow, so every uiState update re-emits the count.
     */
    val uiState = MutableStateFlow(MineUiState())

    /** The unread notification count shown on the notification centre badge. */
    val unreadCount: Flow<Int> = uiState.map { it.notificationNum }

    private val userInfoResultData = MutableLiveData<Result<UserInfo>>()

    /** The result of each [loadData] user fetch (shown by UserInfoUpdateLambda). */
    val userInfoResult: LiveData<Result<UserInfo>> = userInfoResultData

    /** Loads the signed-in user for the page; the result goes to [userInfoResult]. */
    fun loadData() {
        viewModelScope.launch {
            // Any exception, or a null user, becomes Result.failure; a null user gets a
            // NullPointerException with a fixed message.
            val result = try {
                val user = withContext(Dispatchers.IO) { repository.fetchUser() }
                if (user != null) Result.success(user) else Result.failure(NullPointerException("user info is null"))
            } catch (e: Exception) {
                log(e)
                Result.failure(e)
            }
            // The value is set after withContext returns to the launching dispatcher, so the
            // LiveData is written off the IO threads.
            userInfoResultData.value = result
        }
    }

    /** Reads the user (VIP state) and the unread notification count again. */
    fun refresh() {
        viewModelScope.launch {
            try {
                // The two calls run one after the other; if the unread count fails, the user was
                // still fetched and stored, but uiState stays unchanged.
                val user = withContext(Dispatchers.IO) { repository.fetchUser() }
                val unread = withContext(Dispatchers.IO) { repository.fetchUnreadCount() }
                uiState.update {
                    it.copy(
                        isVip = (user ?: AppPreferences.userInfo).isVip == 1,
                        notificationNum = unread,
                        state = 300002
                    )
                }
            } catch (e: Exception) {
                log(e)
            }
        }
    }

    fun updateTotalDiamondNum(totalDiamondNum: Long) {
        uiState.update { it.copy(totalDiamondNum = totalDiamondNum) }
    }

    /**
     * Logs out (the confirm of the logout dialog on [activity]): on success the stored login is
     * cleared and the page loads the (guest) user again; on failure a toast says so.
     */
    fun getWelfareWalletEntrance(activity: FragmentActivity?) {
        viewModelScope.launch {
            // The loading state is set before the network call so the page can show progress while
            // logout runs.
            uiState.update { it.copy(state = 300001) }
            val success = try {
                withContext(Dispatchers.IO) { repository.logout() }
            } catch (e: Exception) {
                log(e)
                false
            }
            if (success) {
                // The login flag is cleared before loadData, so the reload runs as a guest.
                AppPreferences.isLogin = false
                uiState.update { it.copy(isVip = false, notificationNum = 0, totalDiamondNum = 0, state = 300002) }
                // The install is a guest again: show that user.
                loadData()
            } else {
                // Only the state changes on failure; VIP, count and diamonds keep their values.
                uiState.update { it.copy(state = 300004) }
            }
        }
    }

    private fun log(e: Exception) {
        // Exceptions are dropped silently unless the debug flag is on.
        if (DebugFlags.isDebug()) {
            AppLog.e(e, "[MineViewModel] ${e.localizedMessage ?: ""}")
        }
    }
}

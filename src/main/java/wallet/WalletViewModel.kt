/*
 * Holds the wallet screen's shared state; the load jobs read its repository, post to its LiveData
 * fields and update inviteeState.
 */
package wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.RewardConfig
import app.model.UserInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class WalletViewModel : ViewModel() {
    val repository = WalletRepository()
    val summaryLiveData = MutableLiveData<RewardConfig?>(null)
    val userInfoLiveData = MutableLiveData<UserInfo?>(null)
    val inviteeState = MutableStateFlow(InviteeDetailUiState())
    val scope = inviteeState.asStateFlow()
    /**
     * Starts at 1 and goes up by one after each successful invitee load.
     */
    var pageIndex = 1
}

package app.withdraw.ui

import app.util.PermissionHelper
import com.valnonix.ai.camera.ui.coin.WithdrawActivity
import events.UserInfoEvent

fun WithdrawActivity.handleAuthEvent(event: UserInfoEvent) {
    val userInfo = event.userInfo
    // The header updates only when the code passes the check and user info is present; otherwise
    // it keeps its old value.
    if (PermissionHelper.isLimitReachedCode(event.code) && userInfo != null) {
        val headerAdapter = incomeHeaderAdapter
        headerAdapter.setIncomeSummary(userInfo)
        headerAdapter.notifyDataSetChanged()
    }
}

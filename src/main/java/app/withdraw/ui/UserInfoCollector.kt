/*
 * Shows the user summary from each user info event in the withdraw list's header;
 * UserInfoCollector runs this for each value of a collected flow.
 */
package app.withdraw.ui

import app.util.PermissionHelper
import com.valnonix.ai.camera.ui.coin.WithdrawActivity
import app.state.UserInfoEvent

fun WithdrawActivity.handleAuthEvent(event: UserInfoEvent) {
    val userInfo = event.userInfo
    // The event is ignored unless its status passes isLimitReachedCode and it carries user info.
    if (PermissionHelper.isLimitReachedCode(event.status) && userInfo != null) {
        val headerAdapter = listAdapter
        headerAdapter.summary = userInfo
        // Redraws every row so the new summary appears.
        headerAdapter.notifyDataSetChanged()
    }
}

/** handleAuthEvent as the per-value action of a collected flow; the second argument is unused. */
class UserInfoCollector(
    private val activity: WithdrawActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (UserInfoEvent) -> Unit {
    override suspend fun invoke(event: UserInfoEvent) = activity.handleAuthEvent(event)
}

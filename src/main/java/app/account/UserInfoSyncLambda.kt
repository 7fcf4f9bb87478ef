/*
 * Flow body that fetches the user's info and logs the raw response when debug flags are on. It
 * then builds a UserBean from the response, stores it in MemberPrefs and emits it once.
 */
package app.account

import app.log.AppLog
import app.context.AppContextHolder
import app.context.MemberException
import app.context.MemberPrefs
import app.context.UserBean
import app.ui4.DebugFlags
import app.util2.LogFormatter
import app.util2.TagFormatter
import kotlinx.coroutines.flow.FlowCollector
import pay.PayFlowManager

class UserInfoSyncLambda(
    private val repository: UserService,
    private val continuation: Any?
) : suspend (FlowCollector<UserBean>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<UserBean>) {
        val response = PayFlowManager.fetchUserInfo()

        if (DebugFlags.isEnabled()) {
            val message = response.toString()
            val logger = AppLog.getInstance()
            logger.log(LogFormatter.format(TagFormatter.format(logger, "UserCenterRepository", '['), "", message))
        }

        // A missing response fails the flow with MemberException code -1 before anything is stored
        // or emitted.
        if (response == null) {
            throw MemberException(-1, "")
        }

        val user = UserBean(
            userId = response.bizId,
            avatar = response.avatar,
            name = AppContextHolder.orDefault(response.name, ""),
            vipExpireTime = response.formatVipExpireTime(),
            vip = response.isVip,
            uuid = response.id,
            firstVipLevel = 66
        )

        // Stored before emitting, so the saved user is already current when collectors receive it.
        MemberPrefs.user = user
        collector.emit(user)
    }
}

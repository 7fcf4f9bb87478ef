package app.account

import logging.AppLog
import app.context.AppContextHolder
import app.context.MemberException
import app.context.MemberPrefs
import app.context.UserBean
import app.ui4.DebugFlags
import app.util2.LogFormatter
import app.util2.TagFormatter
import kotlinx.coroutines.flow.FlowCollector
import pay.PayFlowManager

private class UserInfoSyncLambda(private val repository: ImmersionBarHelper) {
    suspend fun run(collector: FlowCollector<UserBean>) {
        val response = PayFlowManager.fetchUserInfo()

        if (DebugFlags.isEnabled()) {
            val message = response.toString()
            val logger = AppLog.getInstance()
            logger.log(LogFormatter.format(TagFormatter.format(logger, "UserCenterRepository", '['), "", message))
        }

        if (response == null) {
            throw MemberException(-1, "")
        }

        val user = UserBean(
            userId = response.userId,
            avatar = response.avatar,
            nickname = AppContextHolder.orDefault(response.name, ""),
            expiredAt = response.vipExpireTime,
            isActive = response.vip,
            memberId = response.uuid,
            discountCode = 66
        )

        MemberPrefs.user = user
        collector.emit(user)
    }
}

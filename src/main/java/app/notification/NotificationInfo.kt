package app.notification

/**
 * 通知项 UI 模型(由 NotificationItem 映射)
 */
data class NotificationInfo(
    val type: Int,
    val title: String,
    val desc: String,
    val createTime: Long,
    val isRead: Boolean,
    val communityId: String
)

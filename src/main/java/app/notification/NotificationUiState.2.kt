package app.notification

/**
 * 通知 UI 状态
 * @property state 页面状态码
 */
data class NotificationUiState(
    val items: List<NotificationInfo>? = null,
    val state: Int = 0,
    val page: Int = 0
)

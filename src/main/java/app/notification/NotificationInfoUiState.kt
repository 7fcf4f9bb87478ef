/*
 * Row data for one notification; a click copies it with isRead set.
 */
package app.notification

data class NotificationInfoUiState(val type: Int = 0, val title: String = "", val desc: String = "", val createTime: Long = 0, val isRead: Boolean = false, val communityId: Long = 0)

package app.ext

import app.notification.NotificationInfoUiState

/**
 * Epoxy model id of a notification row, built from the fields that do not change when the row
 * is read.
 */
fun NotificationInfoUiState.idFor(): String = "notification_${type}_${createTime}_${communityId}_$title"

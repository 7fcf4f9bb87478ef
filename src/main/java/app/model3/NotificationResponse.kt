package app.model3

import kotlin.collections.emptyList
import wd.c_2

/**
 * An absent lists key gives an empty list, never null.
 */
data class NotificationResponse(
    @c_2("lists")
    val notificationInfoList: List<NotificationInfoResponse> = emptyList(),
)

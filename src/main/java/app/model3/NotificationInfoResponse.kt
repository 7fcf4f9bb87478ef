package app.model3

import wd.c_2

/**
 * Numeric fields default to zero, so an absent key reads as zero, not null.
 */
data class NotificationInfoResponse(
    @c_2("type")
    val type: Int = 0,

    @c_2("title")
    val title: String = "", // 标题

    @c_2("desc")
    val desc: String = "", // 描述

    @c_2("createTime")
    val createTime: Long = 0, // 创建时间

    @c_2("isRead")
    val isRead: Int = 0,

    @c_2("communityId")
    val communityId: Long = 0,
)

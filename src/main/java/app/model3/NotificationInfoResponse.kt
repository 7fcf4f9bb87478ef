/*
 * Gson-mapped single notification entry, listed under NotificationResponse.lists; absent fields
 * fall back to zero or empty-string defaults.
 */
package app.model3

import com.google.gson.annotations.SerializedName

/**
 * The default on every field lets the class be built with no arguments.
 */
data class NotificationInfoResponse(
    @SerializedName("type")
    val type: Int = 0,

    @SerializedName("title")
    val title: String = "", // 标题

    @SerializedName("desc")
    val desc: String = "", // 描述

    @SerializedName("createTime")
    val createTime: Long = 0, // 创建时间

    @SerializedName("isRead")
    val isRead: Int = 0,

    @SerializedName("communityId")
    val communityId: Long = 0,
)

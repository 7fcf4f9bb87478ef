/*
 * Profile screen state whose isVip default calls vipCheck at construction, falling back to false
 * when vipCheck or its result is null.
 */
package app.model2

import app.context.WeChatAuthHelper

data class MineUiState(
    val avatarUrl: String? = "",
    val name: String? = "",
    val createTime: String? = "",
    val totalDiamondNum: Long = 0,
    val notificationNum: Int = 0,
    val isVip: Boolean = WeChatAuthHelper.configBean.vipCheck?.invoke() ?: false,
    val state: Int = 300000
)

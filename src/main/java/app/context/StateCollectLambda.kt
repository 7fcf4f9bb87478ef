/*
 * Emits the refreshed VIP status into the LiveData scope once.
 */
package app.context

import androidx.lifecycle.LiveDataScope

// 状态收集等待
internal suspend fun LiveDataScope<Any?>.stateCollectLambda() {
    emit(WeChatAuthHelper.refreshVipStatus())
}

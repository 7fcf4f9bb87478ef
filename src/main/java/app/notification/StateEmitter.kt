/*
 * Receives the responses for one page and writes the matching state into the view model's flow.
 * Loading, Success and Error each set a state code chosen by whether mode is 1. A non-empty
 * Success also maps every item to a UI entry and either replaces or extends the current list. Each
 * branch writes through update, so every change is applied to the latest state.
 */
package app.notification

import app.model3.NotificationInfoResponse as NotificationItem
import app.delay.CoroutineDelay
import app.log.AppLog
import app.network.Result2 as BaseResponse
import app.ui4.DebugFlags
import app.util.PermissionHelper
import app.util2.LogFormatter
import app.util2.TagFormatter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class StateEmitter(
    private val viewModel: PageViewModel,
    private val mode: Int
) : FlowCollector<BaseResponse<List<NotificationItem>>> {
    /**
     * The three type checks are separate ifs, so a value that matches none of them leaves the
     * state unchanged.
     */
    override suspend fun emit(value: BaseResponse<List<NotificationItem>>) {
        val result = value
        // Loading 分支
        if (result is BaseResponse.Loading) {
            viewModel.state.update { it.copy(state = if (mode == 1) 300001 else 300005) }
        }

        // Success 分支
        if (result is BaseResponse.Success) {
            val bean = result.data
            viewModel.state.update { current ->
                if (bean.isEmpty()) {
                    current.copy(state = if (mode == 1) 300003 else 300008)  // 空数据状态
                } else {
                    if (DebugFlags.isDebug()) {
                        val d = CoroutineDelay.toLogString(bean)
                        AppLog.debug(LogFormatter.join(TagFormatter.open(AppLog, "REFACE_TAG", '['), "", d))
                    }
                    // The list is built inside the update lambda, so if update retries after a
                    // concurrent change it rereads the current list instead of appending twice.
                    val newList = mutableListOf<NotificationInfoUiState>()
                    // Page 1 (first load or refresh) replaces the list; later pages are appended.
                    if (mode != 1) newList.addAll(current.list)  // 分页加载:追加到原列表
                    newList.addAll(bean.map { item ->
                        NotificationInfoUiState(
                            type = item.type,
                            title = item.title,
                            desc = item.desc,
                            createTime = item.createTime,
                            isRead = item.isRead == 1,
                            communityId = item.communityId
                        )
                    })
                    // page records the mode just loaded, and state is derived by
                    // PermissionHelper.getErrorCode from the same mode and items.
                    current.copy(
                        list = newList,
                        state = PermissionHelper.getErrorCode(mode, bean),
                        page = mode
                    )
                }
            }
        }

        // Error 分支
        if (result is BaseResponse.Error) {
            val exception = result.exception
            if (DebugFlags.isDebug()) {
                // A null exception or a null message logs an empty string.
                val d = exception?.localizedMessage ?: ""
                AppLog.error(exception, LogFormatter.join(TagFormatter.open(AppLog, "REFACE_TAG", '['), "", d))
            }
            viewModel.state.update { current ->
                current.copy(state = if (mode == 1) 300004 else 300008)  // 请求失败状态
            }
        }
        return
    }

}

/*
 * Maps each result of a task-submission flow onto the shared mutableState of TaskDetailViewModel,
 * tied to one imageTaskId. Loading and Error change only the state code and keep the list. Success
 * drops every list entry whose imageTaskId matches and rebuilds the state from what is left.
 */
package tasks

import app.log.AppLog
import app.ui4.DebugFlags
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import app.util2.LogFormatter
import app.util2.TagFormatter
import app.model2.HistoryUiState
import app.network.Result2

class ImageTaskRemoveCollector(
    private val viewModel: TaskDetailViewModel,
    private val imageTaskId: String
) : FlowCollector<Result2<Any?>> {
    override suspend fun emit(value: Result2<Any?>) {
        if (value is Result2.Loading) {//加载中刷新页面
            viewModel.mutableState.update { it.copy(state = 100000001) }
        }
        if (value is Result2.Success) {//成功刷新页面
            viewModel.mutableState.update { state ->
                val newList = state.list.filterNot { it.imageTaskId == imageTaskId }//删除当前任务
                // The state is built fresh rather than copied, so any fields other than state and
                // list take their constructor defaults. For example, three entries with one match
                // leave two entries and code 100000002, while a single matching entry leaves none
                // and code 300003.
                HistoryUiState(
                    state = if (newList.isEmpty()) 300003 else 100000002,
                    list = newList
                )
            }
        }
        if (value is Result2.Error) {//失败刷新页面
            if (DebugFlags.isDebug()) {
                val message = value.exception?.localizedMessage ?: ""
                AppLog.logger.log(value.exception, LogFormatter.format(TagFormatter.format(AppLog.logger, "REFACE_TAG", '['), "", message))
            }
            // Only the code changes, so the list still holds the task that was being removed.
            viewModel.mutableState.update { it.copy(state = 100000003) }
        }
    }
}

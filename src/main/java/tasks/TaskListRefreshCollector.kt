/*
 * Turns each Result2 of image task responses into the HistoryUiState of TaskDetailViewModel. On
 * Success it keeps only tasks whose status is 200000 or 200002 and maps them to
 * HistoryItemUiState, replacing null strings with empty ones. It then publishes the list and runs
 * fetchTaskDetail on the IO dispatcher for each listed task that has no images yet, once per
 * imageTaskId for the life of the view model. Loading and Error change only the state code.
 */
package tasks

import app.log.AppLog
import app.ui4.DebugFlags
import coroutine.AppDispatchers
import coroutine.CoroutineBuilders
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import app.util.ImageCropHelper
import app.util2.LogFormatter
import app.util2.TagFormatter
import app.model2.HistoryItemUiState
import app.model2.HistoryUiState
import app.model2.ImageInfo
import app.network.Result2
import app.model3.ImageTaskResultResponse

class TaskListRefreshCollector(
    private val viewModel: TaskDetailViewModel
) : FlowCollector<Result2<List<ImageTaskResultResponse>>> {
    override suspend fun emit(value: Result2<List<ImageTaskResultResponse>>) {
        if (value is Result2.Loading) {//加载中刷新页面
            viewModel.mutableState.update { it.copy(state = 300001) }
        }
        if (value is Result2.Success) {//成功刷新页面
            val data = value.data
            // For example, responses with statuses 200000, 200001 and 200002 give two items; if
            // none match, the list is empty and the code becomes 300003.
            val items = data.filter {
                it.status == 200000 || it.status == 200002
            }.map {
                val imageInfos = it.imageResults.map { item -> ImageInfo(id = item.id, url = item.url) }
                HistoryItemUiState(
                    id = -1,
                    thirdId = it.thirdId ?: "",
                    thirdMaterialItemId = it.thirdMaterialItemId ?: "",
                    imageTaskId = it.imageTaskId,
                    materialCategoryName = it.materialCategoryName ?: "",
                    thirdMaterialItemUrl = it.thirdMaterialItemUrl ?: "",
                    createTime = ImageCropHelper.formatTime(it.createTimestamp),
                    imgUrls = imageInfos
                )
            }
            viewModel.mutableState.update {
                val state = if (items.isEmpty()) 300003 else 300002
                HistoryUiState(state = state, list = items)
            }
            // This runs after the state update, so the list is published first. Each fetch
            // suspends emit until it returns, so tasks are fetched one after another.
            items.filter { it.imgUrls.isEmpty() }.forEach {
                if (!viewModel.processedIds.contains(it.imageTaskId)) {// 使用withContext确保在IO线程执行
                    CoroutineBuilders.withContext(AppDispatchers.io) { fetchTaskDetail(viewModel, it.imageTaskId) }
                    // The id is recorded only after the fetch returns, so a fetch that throws
                    // leaves it unrecorded and it is tried again on a later Success.
                    viewModel.processedIds.add(it.imageTaskId)// 记录已执行
                }
            }
        }
        if (value is Result2.Error) {//失败刷新页面
            if (DebugFlags.isDebug()) {
                val message = value.exception?.localizedMessage ?: ""
                AppLog.logger.log(value.exception, LogFormatter.format(TagFormatter.format(AppLog.logger, "REFACE_TAG", '['), "", message))
            }
            viewModel.mutableState.update { it.copy(state = 300004) }
        }
    }
}

/*
 * Turns each Result2 from the record flow into a CollectUiState on TaskListViewModel. Loading and
 * Error change only the state code and keep the current list. A Success with no records resets the
 * state with code 300003. Otherwise every LogEntity becomes a CollectItemUiState, with its JSON
 * image strings parsed into ImageInfo objects and its creation time formatted.
 */
package tasks

import app.log.AppLog
import com.google.gson.reflect.TypeToken
import app.ui4.DebugFlags
import app.ui4.GsonUtils
import entity.LogEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import app.util.ImageCropHelper
import app.util2.LogFormatter
import app.util2.TagFormatter
import app.model2.CollectItemUiState
import app.model2.CollectUiState
import app.model2.ImageInfo
import app.network.Result2

class TaskListCollector(val viewModel: TaskListViewModel) : FlowCollector<Result2<List<LogEntity>>> {
    override suspend fun emit(value: Result2<List<LogEntity>>) {
        if (value is Result2.Loading) {//加载中刷新页面
            viewModel.mutableState.update { it.copy(state = 300001) }
        }
        if (value is Result2.Success) {//成功刷新页面
            val data = value.data
            // The whole state is replaced rather than copied, so any other fields go back to their
            // defaults.
            viewModel.mutableState.update {
                if (data.isEmpty()) {
                    CollectUiState(state = 300003)
                } else {
                    val list = data.map { item ->
                        val listType = object : TypeToken<ImageInfo>() {}.type
                        val imgUrls = item.imgUrls.map {
                            GsonUtils.gson.fromJson<ImageInfo>(it, listType)
                        }
                        CollectItemUiState(
                            id = item.id,
                            thirdId = item.thirdId,
                            thirdMaterialItemId = item.thirdMaterialItemId,
                            imageTaskId = item.imageTaskId,
                            materialCategoryName = item.materialCategoryName,
                            thirdMaterialItemUrl = item.thirdMaterialItemUrl,
                            createTime = ImageCropHelper.formatTime(item.createTime),
                            imgUrl = item.imgUrl,
                            imgUrls = imgUrls)
                    }
                    CollectUiState(state = 300002, list = list)
                }
            }
        }
        if (value is Result2.Error) {//失败刷新页面
            // Logging depends on the debug flag, and a null exception gives an empty message; the
            // state update below runs either way.
            if (DebugFlags.isDebug()) {
                val message = value.exception?.localizedMessage ?: ""
                AppLog.logger.log(value.exception, LogFormatter.format(TagFormatter.format(AppLog.logger, "REFACE_TAG", '['), "", message))
            }
            viewModel.mutableState.update { it.copy(state = 300004) }
        }
    }
}

/*
 * Adapts a flow of server training tasks into a flow of card states, one output list per input
 * list. For each non-null input it first refreshes the view model's task cache, then saves a
 * finished user-default task to preferences, and only then sorts and maps the items. A null input
 * skips both side effects and emits null. Each collection collects the source again.
 */
package app.digital

import app.context.AppContextHolder
import app.core.AppPreferences
import app.model.TrainResultBean
import app.ui4.AppUtils
import com.mkxzg.portrait.gallery.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 任务列表流转换器
 * 将仓库返回的任务列表转换为UI状态列表，默认任务排在最前。
 */
class TaskListFlow2(
    private val source: Flow<List<TrainResultBean>?>,
    private val viewModel: TaskViewModel
) : Flow<List<DigitalItemUiState>?> {
    override suspend fun collect(collector: FlowCollector<List<DigitalItemUiState>?>) {
        source.collect { rawList ->
            // ✅ 更新 ViewModel 中的任务列表
            if (rawList != null) {
                // Clearing before adding makes the cache mirror only the newest list, which
                // findTask searches; a null list leaves the previous cache in place.
                viewModel.tasks.clear()
                viewModel.tasks.addAll(rawList)
            }

            // ✅ 保存已完成（200002）的默认任务
            if (rawList != null) {
                // Only the first match is saved; with no match the stored value is not touched.
                val defaultTask = rawList.find { task ->
                    task.selectionItemType == "USER_DEFAULT" && task.status == 200002L
                }
                if (defaultTask != null) {
                    AppPreferences.setDefaultTrainResultBean(defaultTask)
                }
            }

            // The key is false for USER_DEFAULT items, and false sorts first; the sort is stable,
            // so [A, D(default), B] becomes [D, A, B].
            val list = rawList
                ?.sortedWith(compareBy { !(it.selectionItemType == "USER_DEFAULT") })
                ?.map { it ->
                    val imgUrl = it.headPortraitList?.let { list ->
                        list.firstOrNull { f -> f.selectionItemType == "USER_DEFAULT" }?.url
                            ?: list.firstOrNull()?.url ?: ""
                    } ?: ""

                    val formatTimestamp1 = AppContextHolder.formatTimestamp(
                        it.createTimestamp ?: 0,
                        "yyyy.MM.dd"
                    )

                    // A null status becomes 0L here, but the tip text below reads the raw status,
                    // so null falls to the failure text.
                    val taskState = it.status ?: 0L
                    val isUserDefaultSelect = it.selectionItemType == "USER_DEFAULT"

                    DigitalItemUiState(
                        imgUrl = imgUrl,
                        time = formatTimestamp1,
                        taskStatus = taskState,
                        isSelect = isUserDefaultSelect,
                        isTrainPrepare = false,
                        taskId = it.trainTaskId ?: "",
                        // 200000 制作中，200002 已完成，其余为失败
                        taskTipText = when (it.status) {
                            200000L -> AppUtils.getString2(R.string.digital_make_in_progress)
                            200002L -> ""
                            else -> AppUtils.getString2(R.string.digital_make_fail)
                        },
                        isTrainUserDefault = it.headPortraitList?.any { h -> h.selectionItemType == "USER_DEFAULT" } ?: false
                    )
                }

            // Emits null when the source gave null.
            collector.emit(list)
        }
    }
}

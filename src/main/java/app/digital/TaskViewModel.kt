package app.digital

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camera.repo.HeadRepositoryState
import app.flow.flowConverter
import app.log.AppLog
import app.model.TrainResultBean
import app.network.Result2
import app.ui4.DebugFlags
import app.util2.LogFormatter
import app.util2.TagFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

/**
 * 任务列表 ViewModel
 */
class TaskViewModel : ViewModel() {

    private val repository = HeadRepositoryState()

    private val state0 = MutableStateFlow(DigitalUiState())
    val state = state0.asStateFlow()

    val selectedTasks = ArrayList<TrainResultBean>()

    /**
     * 本地缓存的任务列表
     */
    val tasks = ArrayList<TrainResultBean>()

    /**
     * 根据任务 ID 查找任务
     */
    fun findTask(taskId: String): TrainResultBean? {
        return tasks.find { it.trainTaskId == taskId }
    }

    fun loadTasks() {
        viewModelScope.launch {
            val result2 = TaskListFlow2(
                repository.trainResultFlow(),
                this@TaskViewModel
            )
                .catch { emit(null) }
            val task2 = PrepareTaskListFlow(
                repository.trainPrepareFlow(),
                this@TaskViewModel
            )
                .catch { emit(null) }
            // 准备中的任务在前，训练结果在后
            val mergeFlow = task2.zip(result2) { a, b ->
                val mergedList = ArrayList<DigitalItemUiState>()
                if (a != null) mergedList.addAll(a)
                if (b != null) mergedList.addAll(b)
                mergedList
            }.flowConverter()
            mergeFlow.collect {
                if (it is Result2.Loading) {
                    state0.update { s -> s.copy(state = 300001) }
                }
                if (it is Result2.Success) {
                    if (it.data.isEmpty()) {
                        state0.update { s -> s.copy(state = 300003) }
                    } else {
                        state0.update { s ->
                            s.copy(
                                state = 300002,
                                list = it.data.toList()
                            )
                        }
                    }
                }
                if (it is Result2.Error) {
                    val e = it.exception
                    if (DebugFlags.isDebug()) {
                        val logger = AppLog.logger
                        logger.error(
                            e,
                            LogFormatter.format(TagFormatter.format(logger, TAG, '['), "", e?.localizedMessage ?: "")
                        )
                    }
                    state0.update { s -> s.copy(state = 300004) }
                }
            }
        }
    }

    companion object {
        private const val TAG = "REFACE_TAG"
    }
}

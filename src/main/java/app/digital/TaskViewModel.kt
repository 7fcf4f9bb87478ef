/*
 * Keeps the task screen's state in a StateFlow and fills it from loadTasks. loadTasks zips
 * prepare-task cards with training-result cards, prepare cards first, and turns loading, success
 * and error into the state codes. createUiState and loadTrainData refresh the in-progress and
 * unfinished-prepare entries in AppPreferences. queryTask and queryPrepareTask delete on the
 * server and report once through LiveData. The tasks cache is filled as a side effect of
 * collecting TaskListFlow2.
 */
package app.digital

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camera.repo.HeadRepositoryState
import app.camera.repo.PrepareTrainTask
import app.camera.repo.TrainClient
import app.camera.repo.TrainTaskRemover
import app.core.AppPreferences
import app.flow.asResult
import app.model.TrainPrepareBean
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.StateFlow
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

    /**
     * One instance is shared by loading, preference refresh and deletion.
     */
    private val headRepository = HeadRepositoryState()

    /** Service holder for changing trained avatars (used by the set-default action). */
    val repository = TrainClient()

    /**
     * Only this class writes the state; state and stateFlow expose the same read-only view.
     */
    private val state0 = MutableStateFlow(DigitalUiState())
    val state = state0.asStateFlow()
    val stateFlow: StateFlow<DigitalUiState> get() = state

    val selectedTasks = ArrayList<TrainResultBean>()

    /** Unfinished prepare tasks of the last load (status 200044). */
    val prepareBeans = ArrayList<TrainPrepareBean>()

    /**
     * 本地缓存的任务列表
     */
    val tasks = ArrayList<TrainResultBean>()

    /**
     * 根据任务 ID 查找任务
     */
    fun findTask(taskId: String): TrainResultBean? {
        // Returns the first matching task or null; the cache is empty until a TaskListFlow2 has
        // been collected.
        return tasks.find { it.trainTaskId == taskId }
    }

    fun loadTasks() {
        // Each call launches a new collector in viewModelScope without cancelling earlier ones;
        // all stop when the view model is cleared.
        viewModelScope.launch {
            // The catch turns a failure into a single null, which the merge treats as an empty
            // half.
            val result2 = TaskListFlow2(
                headRepository.fetchTrainTasks(),
                this@TaskViewModel
            )
                .catch { emit(null) }
            val task2 = FilteredTaskFlow(
                headRepository.fetchAvatars(),
                this@TaskViewModel
            )
                .catch { emit(null) }
            // 准备中的任务在前，训练结果在后
            val mergeFlow = task2.zip(result2) { a, b ->
                val mergedList = ArrayList<DigitalItemUiState>()
                // zip pairs the nth emission of each flow and stops when either flow ends; for
                // example a = 2 prepare cards and b = null give 2 cards.
                if (a != null) mergedList.addAll(a)
                if (b != null) mergedList.addAll(b)
                mergedList
            }.asResult()
            mergeFlow.collect {
                if (it is Result2.Loading) {
                    state0.update { s -> s.copy(state = 300001) }
                }
                if (it is Result2.Success) {
                    // Only the code changes here, so the list from an earlier success stays in the
                    // state.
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
                    // Logging happens only in debug builds, but the error state is set either way.
                    if (DebugFlags.isDebug()) {
                        val logger = AppLog.logger
                        logger.error(
                            e,
                            LogFormatter.format(TagFormatter.format(logger, TAG, '['), "", e?.localizedMessage ?: "")
                        )
                    }
                    // As with the empty case, the previous list is kept.
                    state0.update { s -> s.copy(state = 300004) }
                }
            }
        }
    }

    /**
     * Re-reads the server's training and prepare tasks and keeps the one in progress (status
     * 200000) and the unfinished prepare task (status 200044) in AppPreferences, which the make
     * button checks.
     */
    fun createUiState(): Flow<Unit> = headRepository.fetchTrainTasks().onEach { list ->
        AppPreferences.currentProgressTrainResultBean =
            list.firstOrNull { it.status == 200000L } ?: TrainResultBean()
    }.flowOn(Dispatchers.IO).let { trainFlow ->
        flow {
            // The training flow is collected to its end before the avatar flow starts, emitting
            // Unit per list; with no task at status 200000 an empty TrainResultBean is stored.
            trainFlow.collect { emit(Unit) }
            // flowOn applies to each upstream on its own, so fetching runs on IO while emits
            // happen in the collector's context.
            headRepository.fetchAvatars().flowOn(Dispatchers.IO).collect { list ->
                AppPreferences.currentTrainPrepareBean =
                    list.firstOrNull { it.status == 200044L } ?: TrainPrepareBean(null, null, null)
                // With no task at status 200044, an all-null TrainPrepareBean is stored.
                emit(Unit)
            }
        }
    }

    /** Runs [createUiState] once; failures are logged by the caller's handler. */
    suspend fun loadTrainData() {
        // A failure ends the whole flow, so if the training fetch fails the prepare entry is not
        // refreshed; collect {} discards the Unit values.
        createUiState().catch { e ->
            if (DebugFlags.isDebug()) AppLog.e(e, "[$TAG] fetchServerTrainData")
        }.collect {}
    }

    /** Deletes the trained avatar [taskId] on the server; emits the result once. */
    fun queryTask(taskId: String): LiveData<Result<Boolean>> = liveData(Dispatchers.IO) {
        // Any exception becomes a failed Result; removed keeps the last value emitted and stays
        // false if nothing is emitted.
        emit(runCatching {
            var removed = false
            // The remover is handed this flow's collector to emit into.
            flow<Boolean> { TrainTaskRemover(taskId, headRepository).remove(this) }.collect { removed = it }
            removed
        })
    }

    /** Deletes the unfinished prepare task [taskId] on the server; emits the result once. */
    fun queryPrepareTask(taskId: String): LiveData<Result<Boolean>> = liveData(Dispatchers.IO) {
        emit(runCatching {
            var removed = false
            // The same pattern applies, with the prepare remover invoked as a function that
            // returns a flow.
            PrepareTrainTask(taskId, headRepository)().collect { removed = it }
            removed
        })
    }

    companion object {
        /**
         * Used as the tag in the debug logs above.
         */
        private const val TAG = "REFACE_TAG"
    }
}

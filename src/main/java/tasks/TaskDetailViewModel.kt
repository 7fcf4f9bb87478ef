/*
 * Holds the task-detail screen's HistoryUiState in a MutableStateFlow that the collectors in this
 * package write to, and exposes it read-only as state. loadTaskDetails fetches the items for the
 * current user's trainTaskId on the IO dispatcher and feeds each Result2 to
 * TaskListRefreshCollector.
 */
package tasks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coroutine.AppDispatchers
import coroutine.CoroutineBuilders
import kotlinx.coroutines.flow.StateFlow
import app.util3.FlowUtils
import app.model2.HistoryUiState
import app.camera.repo.FetchTaskItems
import app.camera.repo.GalleryRepository
import app.core.AppPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import app.viewtree.FlowConverter
import java.util.concurrent.CopyOnWriteArrayList

class TaskDetailViewModel : ViewModel() {
    val mutableState = MutableStateFlow(HistoryUiState())
    val state: StateFlow<HistoryUiState> = FlowUtils.asStateFlow(mutableState)
    /**
     * The repository is lazy, so GalleryRepository is built on first use by loadTaskDetails or
     * ImageTaskRemover and then shared.
     */
    val repository = lazy { GalleryRepository() }
    /**
     * The list lives as long as the view model, so image task ids recorded here stay skipped
     * across repeated loads.
     */
    val processedIds = CopyOnWriteArrayList<String>()

    /**
     * 加载任务详情
     */
    fun loadTaskDetails() {
        // Each call launches another collection without cancelling earlier ones, and all of them
        // end when viewModelScope is cancelled.
        CoroutineBuilders.launch(viewModelScope) {//viewModelScope
            // The image tasks made with the current trained avatar.
            val fetchTaskItem = FetchTaskItems(repository.value, AppPreferences.getDigitalUser().trainTaskId)
            FlowConverter.asResult(FlowUtils.flowOn(fetchTaskItem(), AppDispatchers.io)).collect(TaskListRefreshCollector(this@TaskDetailViewModel))
        }
    }
}

/*
 * Holds the task-list screen's CollectUiState. In loadTasks it collects the stored records for the
 * current user's trainTaskId from the repository's recordDao on the IO dispatcher and passes each
 * Result2 to TaskListCollector.
 */
package tasks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.AppPreferences
import coroutine.AppDispatchers
import coroutine.CoroutineBuilders
import kotlinx.coroutines.flow.StateFlow
import app.util3.FlowUtils
import app.model2.CollectUiState
import app.camera.repo.ServerCheckRepository
import kotlinx.coroutines.flow.MutableStateFlow
import app.viewtree.FlowConverter

class TaskListViewModel : ViewModel() {
    val mutableState = MutableStateFlow(CollectUiState())
    val state: StateFlow<CollectUiState> = FlowUtils.asStateFlow(mutableState)

    val repository = ServerCheckRepository()
    fun loadTasks() {
        CoroutineBuilders.launch(viewModelScope) {//viewModelScope
            // The trainTaskId is read once per call, so a later change takes effect only after
            // another loadTasks call, and each call adds a collection that runs until
            // viewModelScope is cancelled or the flow ends.
            val trainTaskId = AppPreferences.getDigitalUser().trainTaskId
            FlowConverter.asResult(FlowUtils.flowOn(repository.recordDao.observeByTrainTaskId(trainTaskId), AppDispatchers.io)).collect(
                TaskListCollector(this@TaskListViewModel))
        }
    }
}

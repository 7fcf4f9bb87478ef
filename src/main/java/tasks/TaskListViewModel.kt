package tasks

import androidx.lifecycle.ViewModel
import app.core.AppPreferences
import coroutine.AppDispatchers
import coroutine.CoroutineBuilders
import flow.StateFlowSource
import app.util3.FlowUtils
import app.util.PermissionHelper
import app.model2.CollectUiState
import app.camera.repo.ServerCheckRepository
import stateflow.StateFlowFactory
import app.viewtree.FlowConverter

class TaskListViewModel : ViewModel() {
    val mutableState = StateFlowFactory.create(CollectUiState())
    val state: StateFlowSource<CollectUiState> = FlowUtils.asStateFlow(mutableState)

    val repository = ServerCheckRepository()
    fun loadTasks() {
        CoroutineBuilders.launch(PermissionHelper.getViewModelScope(this)) {//viewModelScope
            val trainTaskId = AppPreferences.getDigitalUser().trainTaskId
            FlowConverter.asFlow(FlowUtils.flowOn(repository.dao.observeByTrainTaskId(trainTaskId), AppDispatchers.io)).collect(
                TaskListCollector(this@TaskListViewModel))
        }
    }
}

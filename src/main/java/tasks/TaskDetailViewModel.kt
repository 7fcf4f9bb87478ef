package tasks

import androidx.lifecycle.ViewModel
import coroutine.AppDispatchers
import coroutine.CoroutineBuilders
import flow.FlowBuilder
import flow.StateFlowSource
import app.util3.FlowUtils
import app.util.PermissionHelper
import app.model2.HistoryUiState
import app.camera.repo.FetchTaskItems
import app.camera.repo.ServerCheckRepository
import stateflow.StateFlowFactory
import app.viewtree.FlowConverter
import java.util.concurrent.CopyOnWriteArrayList

class TaskDetailViewModel : ViewModel() {
    val mutableState = StateFlowFactory.create(HistoryUiState())
    val state: StateFlowSource<HistoryUiState> = FlowUtils.asStateFlow(mutableState)
    val repository = lazy { ServerCheckRepository() }
    val processedIds = CopyOnWriteArrayList<String>()

    /**
     * 加载任务详情
     */
    fun loadTaskDetails() {
        CoroutineBuilders.launch(PermissionHelper.getViewModelScope(this)) {//viewModelScope
            val fetchTaskItem = FetchTaskItems(repository.value, null, null)
            FlowConverter.asFlow(FlowUtils.flowOn(FlowBuilder(fetchTaskItem), AppDispatchers.io)).collect(TaskListRefreshCollector(this@TaskDetailViewModel))
        }
    }
}

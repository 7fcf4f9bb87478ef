package tasks

import app.core.AppPreferences
import coroutine.AppDispatchers
import flow.FlowBuilder
import app.util3.FlowUtils
import app.camera.repo.SubmitTrainTask
import app.viewtree.FlowConverter

class ImageTaskRemover(
    private val viewModel: TaskDetailViewModel,
    private val imageTaskId: String
) {
    suspend fun remove() {
        val trainTaskId = AppPreferences.getDigitalUser().trainTaskId
        val submitTrainTask = SubmitTrainTask(trainTaskId, imageTaskId, viewModel.repository.value, null)
        FlowConverter.asFlow(FlowUtils.flowOn(FlowBuilder(submitTrainTask), AppDispatchers.io)).collect(
            ImageTaskRemoveCollector(viewModel, imageTaskId))
    }
}

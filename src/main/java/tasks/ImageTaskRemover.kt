/*
 * Runs SubmitTrainTask on the IO dispatcher for the current user's trainTaskId and one
 * imageTaskId. Its output is wrapped in Result2, and each result goes to ImageTaskRemoveCollector,
 * which updates the view model's list.
 */
package tasks

import app.core.AppPreferences
import coroutine.AppDispatchers
import app.util3.FlowUtils
import app.camera.repo.SubmitTrainTask
import app.viewtree.FlowConverter

class ImageTaskRemover(
    private val viewModel: TaskDetailViewModel,
    private val imageTaskId: String
) {
    suspend fun remove() {
        val trainTaskId = AppPreferences.getDigitalUser().trainTaskId
        // Reading repository.value creates the view model's GalleryRepository if nothing has
        // created it yet.
        val submitTrainTask = SubmitTrainTask(trainTaskId, imageTaskId, viewModel.repository.value)
        // remove suspends until this flow completes.
        FlowConverter.asResult(FlowUtils.flowOn(submitTrainTask(), AppDispatchers.io)).collect(
            ImageTaskRemoveCollector(viewModel, imageTaskId))
    }
}

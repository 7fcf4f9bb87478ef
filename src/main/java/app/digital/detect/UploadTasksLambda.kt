/*
 * Rebuilds the screen from a task's existing uploads: MULTI_UPLOAD results with status 1 become
 * success slots, and the failures stored for the task id are loaded.
 */
package app.digital.detect

import app.model.TrainPrepareBean

fun UploadViewModel.uploadTasks(task: TrainPrepareBean) {
    val uploadResultList = task.uploadResultList
    // A task with a null result list leaves uiState unchanged.
    if(uploadResultList!=null) {
        val successList =
            uploadResultList.filter { it.fileTag == "MULTI_UPLOAD" && it.status == 1 }.mapTo(ArrayList()) {
                DetectSuccessUiState(
                    id = it.id ?: "",
                    taskId = task.prepareTrainTaskId ?: "",
                    image = it.uploadResult ?: ""
                )
            }

        val pending = mutableListOf<DetectFailUiState>()
        task.prepareTrainTaskId?.let { trainId ->
            pending += loadTrainRecords(trainId)
        }

        updateState(task, successList, pending)
    }
}

/*
 * Receives the reply of a prepare-task lookup and hands the upload results to UploadViewModel. On
 * success it finds the entry whose prepareTrainTaskId matches the task and uploads against that
 * entry. When there is no such entry, when the entry has no results, and on error, it falls back
 * to handleResult with the same files and pending list.
 */
package app.digital.detect

import app.model.TrainPrepareBean
import app.network.Result2
import app.ui4.DebugFlags
import app.util2.LogFormatter
import app.util2.TagFormatter
import java.io.File
import kotlinx.coroutines.flow.FlowCollector
import app.log.AppLog

class UploadResultCollector(
    private val viewModel: UploadViewModel,
    private val files: List<File>,
    private val pending: MutableList<DetectFailUiState>,
    private val task: TrainPrepareBean,
    private val fallbackTask: TrainPrepareBean?
) : FlowCollector<Result2<List<TrainPrepareBean>>> {
    override suspend fun emit(value: Result2<List<TrainPrepareBean>>) {
        if (value is Result2.Success) {
            val list = value.data
            // A null list or no matching id gives null here, which takes the handleResult path.
            val actualTask=list?.firstOrNull { it.prepareTrainTaskId == task.prepareTrainTaskId }
            if (actualTask?.uploadResultList == null) {
                viewModel.handleResult(files, pending, task, fallbackTask)
            } else {
                viewModel.uploadFiles(actualTask, files, pending)
            }
        }
        if (value is Result2.Error) {
            val e = value.exception
            if (DebugFlags.isDebug()) {
                val errorMsg = value.exception?.localizedMessage ?: ""
                AppLog.e(e, LogFormatter.join(TagFormatter.prefix(AppLog, "REFACE_TAG", '['), "", errorMsg))
            }
            viewModel.handleResult(files, pending, task, fallbackTask)
        }
    }
}

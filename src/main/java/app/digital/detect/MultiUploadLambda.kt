/*
 * Builds, for one file, a flow that uploads it through the view model's task repository under the
 * request's prepareTrainTaskId.
 */
package app.digital.detect

import app.camera.repo.FileUploader
import app.model.TrainPrepareBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import java.io.File

// 以 MULTI_UPLOAD 标记上传单个文件，出错时只打印异常
class MultiUploadLambda(
    private val viewModel: UploadViewModel,
    private val request: TrainPrepareBean
) {
    class UploadErrorHandler {
        suspend operator fun invoke(
            collector: FlowCollector<*>,
            t: Throwable
        ) {
            t.printStackTrace()
        }
    }
    suspend operator fun invoke(file: File): Flow<Any?> {
        val taskX = viewModel.taskRepo
        val uploader = taskX.uploadFiles(
            files = listOf(file),
            fileTag = "MULTI_UPLOAD",
            prepareTrainTaskId = request.prepareTrainTaskId
        )
        // flowOn moves the upstream upload work onto the IO dispatcher, while the collector keeps
        // its own context.
        val upF = uploader.flowOn(Dispatchers.IO)
        // Because catch only prints, a failure ends the flow without emitting anything, and the
        // collector sees no exception.
        return upF.catch { t -> UploadErrorHandler()(this, t) }
    }
}

/*
 * Suspend callable that fetches tasks from the view model's repository, wraps that flow with
 * asResult, and collects it with an UploadResultCollector built from the shared file and failure
 * lists plus both requests.
 */
package app.digital.detect

import app.flow.asResult
import app.model.TrainPrepareBean
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import java.io.File

// 读取仓库提供的数据流，交给 UploadResultCollector 处理
class CollectFilesLambda(
    private val viewModel: UploadViewModel,
    private val files: MutableList<File>,
    private val items: MutableList<DetectFailUiState>,
    private val request: TrainPrepareBean,
    private val requestRef: Ref.ObjectRef<TrainPrepareBean>
) {
    suspend operator fun invoke(flowCollector: FlowCollector<Any?>, t: Throwable) {
        // Read when invoked, so it holds whatever was last stored in the ref.
        val uploadRequest = requestRef.element
        val itf = viewModel.taskRepo.fetchTasks()
        itf.asResult().collect(
            UploadResultCollector(viewModel, files, items, request, uploadRequest)
        )
    }
}

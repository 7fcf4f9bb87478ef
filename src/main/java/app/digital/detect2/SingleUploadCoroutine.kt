/*
 * Uploads one photo for face detection. A local face check runs first; the file is then sent as a
 * SINGLE_UPLOAD, and each result the flow emits is turned into a FaceDetectViewModel state change.
 * Success with a matching accepted entry moves the state to SuccessState with navigation
 * requested. Every other outcome ends in setStatus.
 */
package app.digital.detect2

import app.face.FaceDetector
import app.model.TrainPrepareBean
import app.network.Result2
import app.ui4.DebugFlags
import app.util2.LogFormatter
import app.util2.TagFormatter
import java.io.File
import app.log.AppLog
import app.viewtree.FlowConverter

internal suspend fun singleUpload(
    filePath: File,
    viewModel: FaceDetectViewModel,
    selectedModel: TrainPrepareBean?,
) {
    // Files with no detected face never reach the network.
    if (!FaceDetector.hasFace(filePath)) {
        viewModel.setStatus(4)
        return
    }
    // prepareTrainTaskId is null when no model was selected.
    FlowConverter.asResult(
        viewModel.repository.uploadFiles(
            listOf(filePath),
            "SINGLE_UPLOAD",
            selectedModel?.prepareTrainTaskId
        )
    ).collect { result ->
        when (result) {
            is Result2.Success -> {
                // The response is kept even when this file's own entry did not succeed.
                viewModel.prepareBean = result.data
                // The upload counts only if the server reports status 1 for this file.
                val isUploaded = result.data?.uploadResultList?.find { it.originalFileName == filePath.name }?.status == 1
                if (isUploaded) {
                    viewModel.updateState {
                        copy(
                            detectState = DetectState.SuccessState,
                            needNavigation = true
                        )
                    }
                } else {
                    viewModel.setStatus(5)
                }
            }

            is Result2.Error -> {
                val exception = result.exception
                // Logging happens only in debug builds; the status below is set either way.
                if (DebugFlags.isDebug()) {
                    val message = exception?.localizedMessage ?: ""
                    AppLog.tree.error(
                        exception,
                        LogFormatter.build(TagFormatter.tag(AppLog.tree, "REFACE_TAG", '['), "", message)
                    )
                }
                viewModel.setStatus(5)
            }

            else -> Unit
        }
    }
}

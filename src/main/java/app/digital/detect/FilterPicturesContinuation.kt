package app.digital.detect

import app.face.FaceDetector
import app.model.TrainPrepareBean
import app.ui4.AppUtils
import com.mkxzg.portrait.gallery.R
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import java.io.File

/**
 * Splits files by face detection, uploads only those with a face one at a time, then saves both
 * the new failures and the result.
 */
private suspend fun UploadViewModel.filterPictures(
    failList: List<DetectFailUiState>,
    fileList: List<File>,
    trainPrepareBean: TrainPrepareBean,
) {
    val mutableFailList = failList.toMutableList()
    val filterFileList = ArrayList<File>()
    fileList.forEach {
        if (FaceDetector.hasFace(it)) {
            filterFileList.add(it)
        } else {
            // Files with no face go straight to the fail list and are never sent for detection.
            val error = AppUtils.getString2(R.string.digital_pic_upload_error_tip_6)
            mutableFailList.add(DetectFailUiState(image = it.absolutePath, errorMsg = error))
        }
    }
    // With nothing to upload, save at once so the fail list still reaches the UI.
    if (filterFileList.isEmpty()) {
        saveAndRefresh(mutableFailList, trainPrepareBean)
    } else {
        // 记录最后一次任务检测回来的结果集
        var resTrainPrepareBean: TrainPrepareBean? = null
        filterFileList.asFlow()
            .flatMapConcat { file ->
                // Each file is uploaded on its own (MULTI_UPLOAD) into the same prepare task.
                MultiUploadLambda(this, trainPrepareBean)(file)
            }
            .catch {
                // A failed upload ends the whole flow; files after it are not sent, but
                // onCompletion still saves.
                it.printStackTrace()
            }
            .onCompletion {
                // The last returned task holds the upload results of every file; without one all
                // uploaded files count as failed. Runs on success and on error alike, so saving
                // happens exactly once per call.
                handleResult(filterFileList, mutableFailList, trainPrepareBean, resTrainPrepareBean)
            }
            .collect {
                resTrainPrepareBean = it as TrainPrepareBean?
            }
    }
}

/** Coroutine body started by PrepareUploadLambda: face check and upload of the accepted pictures. */
class FilterPicturesContinuation(
    private val request: TrainPrepareBean,
    private val viewModel: UploadViewModel,
    private val failList: List<DetectFailUiState>,
    private val files: List<File>,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.filterPictures(failList, files, request)
    }
}

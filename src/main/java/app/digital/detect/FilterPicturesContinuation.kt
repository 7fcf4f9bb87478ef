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
            mutableFailList.add(DetectFailUiState(image = it.absolutePath, failReason = error))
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
                trainPrepareBean.setDefaultMap()
                trainPrepareBean.fileMap[TrainPrepareBean.KEY_DATA] = listOf(file)
                flow {
                    emit(DigitalApiHelper.apis.detectMultiple(trainPrepareBean))
                }
            }
            .catch {
                // A failed upload ends the whole flow; files after it are not sent, but
                // onCompletion still saves.
                it.reportError()
            }
            .onCompletion {
                // Only the last emitted result is adjusted; it is null if no upload returned.
                resTrainPrepareBean?.let { result ->
                    result.faceResultItem?.file =
                        File(result.fileMap[TrainPrepareBean.KEY_DATA]?.get(0)!!.absolutePath)
                    // 删除任务Id
                    result.taskId = ""
                }
                // Runs on success and on error alike, so saving happens exactly once per call.
                saveAndRefresh(mutableFailList, trainPrepareBean)
            }
            .collect {
                resTrainPrepareBean = it
            }
    }
}

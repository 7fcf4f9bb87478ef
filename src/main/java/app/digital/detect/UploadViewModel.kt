package app.digital.detect

import androidx.lifecycle.ViewModel
import app.camera.repo.DatabaseRepository
import app.camera.repo.HeadRepositoryState
import app.model.TrainPrepareBean
import app.ui4.AppUtils
import com.mkxzg.portrait.gallery.R
import entity.DigitalPicFailEntity
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class UploadViewModel : ViewModel() {

    private val taskRepo by lazy { HeadRepositoryState() }
    private val trainRepo by lazy { DatabaseRepository() }

    private val _uiState = MutableStateFlow(DigitalMultipleDetectUiState())
    val uiStateFlow: StateFlow<DigitalMultipleDetectUiState> = _uiState.asStateFlow()

    //max upload size
    private val picLimit = 20

    fun handleResult(
        files: List<File>,
        pending: MutableList<DetectFailUiState>,
        task: TrainPrepareBean,
        fallbackTask: TrainPrepareBean?
    ) {
        if (fallbackTask?.uploadResultList == null) {
            // no upload results: every local file counts as failed
            for (file in files) {
                val errorMsg = AppUtils.getString(R.string.digital_pic_upload_error_tip_7)
                pending.add(DetectFailUiState(file.absolutePath, errorMsg))
            }
            saveFailures(pending, task)
        } else {
            uploadFiles(fallbackTask, files, pending)
        }
    }

    fun updateState(task: TrainPrepareBean, successList: ArrayList<UploadItem>, failList: List<DetectFailUiState>) {
        val successCount = successList.size
        if (successList.size < picLimit) {
            // fill up to the 8 required pictures with "add" slots, the rest with empty ones
            val addCount = 8 - successList.size
            for (i in 0 until addCount) {
                successList.add(UploadItem(isAddPic = true))
            }
            val emptyCount = picLimit - successList.size
            for (i in 0 until emptyCount) {
                successList.add(UploadItem())
            }
        }
        val failCount = failList.size
        val slotTips = ArrayList<SlotTip>()
        for (i in 0 until 8) {
            slotTips.add(SlotTip(isRequired = true))
        }
        val optionalCount = picLimit - 8
        for (i in 0 until optionalCount) {
            slotTips.add(SlotTip())
        }
        _uiState.update {
            it.copy(
                detectStatus = if (successCount == 0 && failCount == 0) {
                    DetectStatus.Empty
                } else if (successCount < 8) {
                    DetectStatus.NotEnough
                } else {
                    DetectStatus.Enough
                },
                successList = successList,
                failList = failList,
                slotTips = slotTips,
                task = task,
                remainCount = 8 - successCount,
                score = estimateScore(successCount)
            )
        }
    }

    fun loadTrainRecords(prepareTrainId: String): List<DetectFailUiState> {
        return trainRepo.queryFailList(prepareTrainId)
            .map { DetectFailUiState(it.imagePath, it.errorMsg) }
            .toMutableList()
    }

    fun saveFailures(failList: List<DetectFailUiState>, task: TrainPrepareBean) {
        val successList = ArrayList<UploadItem>()
        task.uploadResultList?.filter { it.fileTag == "MULTI_UPLOAD" }?.forEach { result ->
            if (result.status != 1) {
                return@forEach
            }
            successList.add(
                UploadItem(
                    id = result.id ?: "",
                    taskId = task.prepareTrainTaskId ?: "",
                    image = result.uploadResult ?: ""
                )
            )
        }
        val entities = failList.map {
            DigitalPicFailEntity(it.image, task.prepareTrainTaskId ?: "", it.errorMsg)
        }
        trainRepo.insert(*entities.toTypedArray())
        updateState(task, successList, loadTrainRecords(task.prepareTrainTaskId ?: ""))
    }

    fun uploadFiles(task: TrainPrepareBean, files: List<File>, failList: MutableList<DetectFailUiState>) {
        val successList = ArrayList<UploadItem>()
        task.uploadResultList?.filter { it.fileTag == "MULTI_UPLOAD" }?.forEach { result ->
            if (result.status != 1) {
                // report the local file whose upload failed
                files.firstOrNull { it.name == result.fileName }?.let { file ->
                    val errorMsg = AppUtils.getString(R.string.digital_pic_upload_error_tip_7)
                    failList.add(DetectFailUiState(file.absolutePath, errorMsg))
                }
                return@forEach
            }
            successList.add(
                UploadItem(
                    id = result.id ?: "",
                    taskId = task.prepareTrainTaskId ?: "",
                    image = result.uploadResult ?: ""
                )
            )
        }
        val entities = failList.map {
            DigitalPicFailEntity(it.image, task.prepareTrainTaskId ?: "", it.errorMsg)
        }
        trainRepo.insert(*entities.toTypedArray())
        updateState(task, successList, loadTrainRecords(task.prepareTrainTaskId ?: ""))
    }

    fun estimateScore(count: Int): Int = when (count) {
        in 8..10 -> 72
        in 11..13 -> 79
        in 14..16 -> 83
        in 17..19 -> 88
        else -> 94
    }
}

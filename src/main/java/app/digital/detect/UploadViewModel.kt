/*
 * Holds the multi-picture upload screen state for one prepare task and rebuilds it from upload
 * results and stored failures. handleResult and uploadFiles split MULTI_UPLOAD results into
 * successes and failures. They store the failures in the local database under the task id, then
 * call updateState with the failure list reloaded from the database. updateState pads the slots to
 * picLimit and publishes everything in one uiState update.
 */
package app.digital.detect

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.camera.repo.TrainTaskSubmitter
import app.model.TrainSubmitResultBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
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

    /**
     * Public so submitTrainTask can hand it to TrainTaskSubmitter; it is built on first use.
     */
    val taskRepo by lazy { HeadRepositoryState() }
    private val trainRepo by lazy { DatabaseRepository() }

    /**
     * Mutable source of screen state; updateState changes it with update, so each change is one
     * atomic copy.
     */
    val uiState = MutableStateFlow(DigitalMultipleDetectUiState())
    val uiStateFlow: StateFlow<DigitalMultipleDetectUiState> = uiState.asStateFlow()

    //max upload size
    private val picLimit = 20

    /** Most pictures one prepare task holds (slots shown). */
    val maxItems: Int get() = picLimit

    /**
     * Called when the lookup gave no usable results. With a fallbackTask that has results, it
     * uploads against that task; otherwise every file gets the same error tip. Either way it adds
     * to the caller's pending list in place.
     */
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
            // Failures are saved under task, not fallbackTask, so they load back with task's id.
            saveFailures(pending, task)
        } else {
            uploadFiles(fallbackTask, files, pending)
        }
    }

    /**
     * successList is padded in place to picLimit slots before it is published.
     */
    fun updateState(task: TrainPrepareBean, successList: ArrayList<DetectSuccessUiState>, failList: List<DetectFailUiState>) {
        val successCount = successList.size
        if (successList.size < picLimit) {
            // fill up to the 8 required pictures with "add" slots, the rest with empty ones
            val addCount = 8 - successList.size
            for (i in 0 until addCount) {
                successList.add(DetectSuccessUiState(isAddPic = true))
            }
            val emptyCount = picLimit - successList.size
            for (i in 0 until emptyCount) {
                successList.add(DetectSuccessUiState())
            }
        }
        val failCount = failList.size
        // The 8 required slots are marked as "add picture" slots, the rest are optional.
        val slotTips = ArrayList<DetectDefaultUiState>()
        for (i in 0 until 8) {
            slotTips.add(DetectDefaultUiState(isAddPic = true))
        }
        val optionalCount = picLimit - 8
        for (i in 0 until optionalCount) {
            slotTips.add(DetectDefaultUiState())
        }
        // Idle = nothing yet, Completed = fewer than 8 pictures (need more), Failed = 8 or more
        // (ready to make), as DetectUiUpdater draws them.
        uiState.update {
            // The counts are taken before padding, so the added slots are not counted as
            // successes; for example, 5 successes give needUploadPicSize 3.
            it.copy(
                detectState = if (successCount == 0 && failCount == 0) {
                    DetectState.Idle
                } else if (successCount < 8) {
                    DetectState.Completed
                } else {
                    DetectState.Failed
                },
                detectSuccessList = successList,
                detectFailList = failList,
                defaultList = slotTips,
                trainPrepareBean = task,
                needUploadPicSize = 8 - successCount,
                picSizeCompliancePercent = estimateScore(successCount)
            )
        }
    }

    /**
     * A null path or message from the database becomes an empty string.
     */
    fun loadTrainRecords(prepareTrainId: String): List<DetectFailUiState> {
        return trainRepo.dao.getByPrepareTrainId(prepareTrainId)
            .map { DetectFailUiState(it.path ?: "", it.errorMsg ?: "") }
            .toMutableList()
    }

    /**
     * Only MULTI_UPLOAD results of task with status 1 become success slots, and failList is stored
     * under task's id.
     */
    fun saveFailures(failList: List<DetectFailUiState>, task: TrainPrepareBean) {
        val successList = ArrayList<DetectSuccessUiState>()
        task.uploadResultList?.filter { it.fileTag == "MULTI_UPLOAD" }?.forEach { result ->
            if (result.status != 1) {
                return@forEach
            }
            successList.add(
                DetectSuccessUiState(
                    id = result.id ?: "",
                    taskId = task.prepareTrainTaskId ?: "",
                    image = result.uploadResult ?: ""
                )
            )
        }
        val entities = failList.map {
            DigitalPicFailEntity(it.image, task.prepareTrainTaskId ?: "", it.errorMsg)
        }
        trainRepo.dao.insert(*entities.toTypedArray())
        // The fail list shown is reloaded from the database, so failures stored by earlier runs
        // show as well, not just failList.
        updateState(task, successList, loadTrainRecords(task.prepareTrainTaskId ?: ""))
    }

    /**
     * Splits task's MULTI_UPLOAD results. Status 1 gives a success slot. Any other status adds to
     * the caller's failList the local file whose name equals originalFileName.
     */
    fun uploadFiles(task: TrainPrepareBean, files: List<File>, failList: MutableList<DetectFailUiState>) {
        val successList = ArrayList<DetectSuccessUiState>()
        task.uploadResultList?.filter { it.fileTag == "MULTI_UPLOAD" }?.forEach { result ->
            if (result.status != 1) {
                // report the local file whose upload failed
                files.firstOrNull { it.name == result.originalFileName }?.let { file ->
                    val errorMsg = AppUtils.getString(R.string.digital_pic_upload_error_tip_7)
                    failList.add(DetectFailUiState(file.absolutePath, errorMsg))
                }
                // A failed result whose originalFileName matches no local file is skipped without
                // a fail entry.
                return@forEach
            }
            successList.add(
                DetectSuccessUiState(
                    id = result.id ?: "",
                    taskId = task.prepareTrainTaskId ?: "",
                    image = result.uploadResult ?: ""
                )
            )
        }
        // All of failList is stored, including entries the caller put there before this call.
        val entities = failList.map {
            DigitalPicFailEntity(it.image, task.prepareTrainTaskId ?: "", it.errorMsg)
        }
        trainRepo.dao.insert(*entities.toTypedArray())
        updateState(task, successList, loadTrainRecords(task.prepareTrainTaskId ?: ""))
    }

    /** Same as [saveFailures] (the name the upload steps use). */
    fun saveAndRefresh(failList: List<DetectFailUiState>, task: TrainPrepareBean) = saveFailures(failList, task)

    /** Checks and uploads the picked pictures [paths] into the prepare task [model]. */
    fun prepareTrainTask(paths: List<String>, model: TrainPrepareBean) {
        // Launched in viewModelScope, so it is cancelled when the ViewModel is cleared; paths is
        // copied into a new mutable list.
        viewModelScope.launch { PrepareUploadLambda(this@UploadViewModel, paths.toMutableList(), model)() }
    }

    /** Shows the pictures already uploaded to the prepare task [model] (and its stored failures). */
    fun uploadTrainTask(model: TrainPrepareBean) {
        uploadTasks(model)
    }

    /** Submits the prepare task [prepareTrainTaskId] for training (POST .../submit-train-task); emits the result once. */
    fun submitTrainTask(prepareTrainTaskId: String): LiveData<Result<TrainSubmitResultBean?>> = liveData(Dispatchers.IO) {
        // runCatching turns any exception from the submitter, or a failed cast, into
        // Result.failure.
        emit(runCatching {
            var submitted: TrainSubmitResultBean? = null
            // Each emission overwrites submitted, so the last one wins; if nothing is emitted, it
            // stays null.
            flow<Any?> { TrainTaskSubmitter(prepareTrainTaskId, taskRepo).emitTo(this) }.collect { submitted = it as TrainSubmitResultBean? }
            submitted
        })
    }

    /**
     * Example: 12 pictures give 79. Any count outside 8..19, 0 included, falls to the else branch
     * and gives 94.
     */
    fun estimateScore(count: Int): Int = when (count) {
        in 8..10 -> 72
        in 11..13 -> 79
        in 14..16 -> 83
        in 17..19 -> 88
        else -> 94
    }
}

/*
 * Keeps the face-check screen's state in one StateFlow of DigitalDetectUiState; updateState
 * applies a copy function through update, which reruns it if another change lands first. setStatus
 * turns a failure code into the error state with a title and text, while prepareBean and the
 * lazily built repository live as long as the ViewModel.
 */
package app.digital.detect2

import androidx.lifecycle.ViewModel
import app.camera.repo.HeadRepositoryState
import app.model.TrainPrepareBean
import app.ui4.AppUtils
import com.mkxzg.portrait.gallery.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** State of step 1 of the avatar wizard: one face photo, checked for a face and uploaded. */
class FaceDetectViewModel : ViewModel() {

    val uiState = MutableStateFlow(DigitalDetectUiState())

    val repository by lazy { HeadRepositoryState() }

    /** The prepare task as the server returned it after the last upload. */
    var prepareBean: TrainPrepareBean? = null

    fun updateState(block: DigitalDetectUiState.() -> DigitalDetectUiState) {
        uiState.update { it.block() }
    }

    /**
     * Failure codes of the single upload: 4 = no face found on the photo, 5 = the upload failed.
     */
    fun setStatus(code: Int) {
        // Any code other than 4, not only 5, gives the upload-error title with an empty
        // description.
        val (title, desc) = when (code) {
            4 -> AppUtils.getString2(R.string.face_detect_failed) to AppUtils.getString2(R.string.face_detect_failed_tips)
            else -> AppUtils.getString2(R.string.digital_pic_upload_error_tip_7) to ""
        }
        updateState { copy(detectState = DetectState.ErrorState, errorTitle = title, errorDesc = desc) }
    }
}

/*
 * Hosts the face-photo upload step: it inflates the upload layout, wires the picker and navigation
 * views, and redraws from FaceDetectViewModel's uiState. Picking a photo goes through onPicSelect,
 * which marks the state as uploading and runs singleUpload off the main thread. singleUpload
 * writes its outcome back into the same state. The activity-scoped GarviZaViewModel supplies the
 * selected model, which seeds the state on load and provides the task id for the upload.
 */
package app.digital.detect2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.binding2.UploadPicBinding
import app.garviza.ui.GarviZaViewModel
import app.ui3.BaseFragment
import com.mkxzg.portrait.gallery.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class FaceDetectFragment : BaseFragment() {
    internal val viewModel: FaceDetectViewModel by viewModels()
    val sharedModel: GarviZaViewModel by activityViewModels()
    /**
     * Assigned in onCreateView, so reading it before then throws.
     */
    internal lateinit var mBinding: UploadPicBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = UploadPicBinding.bind(
            inflater.inflate(
                R.layout.fragment_digital_face_detect,
                container,
                false
            )
        )
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection follows the view lifecycle, and distinctUntilChanged skips rendering a state
        // equal to the previous one.
        viewModel.uiState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .distinctUntilChanged()
            .onEach { uiState ->
                // A successful upload moves the wizard to step 2 through the shared model
                // (render posts it when needNavigation is set).
                render(uiState, this@FaceDetectFragment)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        onLazyLoad()
        mBinding.apply {
            // All four add and re-upload views open the same picker.
            arrayOf(ivAddPic, tvUploadPic, tvReUploadPic, tvReUploadPic1).forEach { picView ->
                picView.setOnClickListener(OpenPickerClickListener(picView, this@FaceDetectFragment))
            }
            tvSupplementUploadPic.setOnClickListener(NavigateClickListener(tvSupplementUploadPic, this@FaceDetectFragment))
        }
    }

    // Restores the last successful single upload of the selected model.
    override fun onLazyLoad() {
        // With no selected model the state is left unchanged.
        val modelItem = sharedModel.selectedModel ?: return
        viewModel.updateState {
            // If no successful single-upload entry exists, detectState still becomes SuccessState
            // and selectPic falls back to orEmpty's empty path.
            copy(
                detectState = DetectState.SuccessState,
                selectPic = modelItem.uploadResultList
                    ?.findLast { it.fileTag == "SINGLE_UPLOAD" && it.status == 1 }
                    ?.uploadResult.orEmpty(),
                needNavigation = false
            )
        }
    }

    internal fun onPicSelect(imagePaths: List<String>) {
        // first() throws on an empty list, so callers must pass at least one path, and any later
        // paths are ignored.
        val filePath = imagePaths.first()
        // The model is read before the coroutine starts, so the upload uses the selection current
        // at pick time.
        val modelItem = sharedModel.selectedModel
        viewModel.updateState { copy(detectState = DetectState.UploadingState, selectPic = filePath, needNavigation = false) }
        // Running in viewModelScope lets the upload outlive the fragment's view, and its result
        // still reaches the state.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            singleUpload(File(filePath), viewModel, modelItem)
        }
    }
}

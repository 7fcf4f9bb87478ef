package app.digital.detect

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.binding2.DetectLayoutBinding
import app.context.BaseMemberFragment
import app.garviza.ui.GarviZaViewModel
import app.dialog.SelectPicDialog
import app.loading.LoadingDialog
import app.network.ApiException
import app.ui4.AppUtils
import com.valnonix.ai.camera.ui.garviza.making.DigitalAvatarMakingActivity
import com.mkxzg.portrait.gallery.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Screen that shows the chosen photos, then the detecting state, then the detection result, and
 * starts a training task for the model selected in the activity-scoped view model.
 */
class DigitalFaceFragment : BaseMemberFragment() {

    private lateinit var mBinding: DetectLayoutBinding
    private val trainViewModel: UploadViewModel by viewModels()
    private val detectViewModel: GarviZaViewModel by activityViewModels()
    /**
     * Tapping any detected face submits training directly; tapping an empty slot asks for more
     * photos instead.
     */
    private val faceAdapter by lazy { DetectSuccessAdapter().apply { onItemClick = { submitTrain() }; onEmptyClick = { showSourceDialog()} } }
    private val pathAdapter by lazy { DefaultItemAdapter().apply { onAddPicClick = { showSourceDialog() } } }
    private val templateAdapter by lazy { DetectingAdapter() }
    private val styleAdapter by lazy { FailItemAdapter() }

    fun showSourceDialog() {
        SelectPicDialog().apply {
            onFirstOptionClick = {
                this@DigitalFaceFragment.checkOrRequestCameraPermission()
                dismiss()
            }
            onSecondOptionClick = {
                this@DigitalFaceFragment.checkOrRequestRWPermission()
                dismiss()
            }
        }.show(childFragmentManager, System.currentTimeMillis().toString())
    }

    /**
     * An empty list is dropped, and nothing happens when no model is selected.
     */
    fun submitPaths(pathList: List<String>) {
        if (pathList.isEmpty()) {
            return
        }
        detectViewModel.selectedModel?.let {
            trainViewModel.prepareTrainTask(pathList, it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DetectLayoutBinding.bind(inflater.inflate(R.layout.fragment_digital_multiple_face_detect, container, false))
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // distinctUntilChanged skips re-rendering when an equal state is emitted again, for
        // example after the view returns to STARTED.
        trainViewModel.uiStateFlow.flowWithLifecycle(lifecycle).distinctUntilChanged().onEach { state ->
            when (state) {
                is DetectUiState.Default -> {
                    pathAdapter.setData(state.pathList)
                    mBinding.defaultLayout.run {
                        addPath.setText(R.string.select_from_gallery)
                    }
                    mBinding.root.displayChild(R.id.defaultLayout)
                }

                is DetectUiState.Detecting -> {
                    templateAdapter.setData(state.pathList)
                    mBinding.detectingLayout.pathList.run {
                        // One column per path keeps all detecting thumbnails on a single row. An
                        // empty path list would give a span count of zero, which GridLayoutManager
                        // rejects.
                        layoutManager = GridLayoutManager(context, state.pathList.size)
                    }
                    mBinding.root.displayChild(R.id.detectingLayout)
                }

                is DetectUiState.DetectSuccess -> {
                    faceAdapter.setData(state.detectedImageUrls, state.isMakeVip)

                    // On failure the reasons list and the supplement button are shown. On success
                    // only the alternative supplement button is shown. Exactly one of the two is
                    // visible in either case.
                    if(state.detectFail){
                        styleAdapter.setData(state.failReason)
                        mBinding.layoutDetectResult.detectFailList.run {
                            visible()
                        }
                        mBinding.layoutDetectResult.supplementUpload.visible()
                        mBinding.layoutDetectResult.supplementUpload2.gone()
                    }else{
                        mBinding.layoutDetectResult.supplementUpload.gone()
                        mBinding.layoutDetectResult.supplementUpload2.visible()
                    }
                    mBinding.root.displayChild(R.id.detectResultLayout)
                }

                is DetectUiState.Error -> {
                    mBinding.root.showError(this.javaClass.simpleName, state.throwable.message.toString())
                }
            }
        }.launchIn(lifecycleScope)
        // The upload starts on every view creation, including recreation, whenever a model is
        // selected.
        detectViewModel.selectedModel?.let { model ->
            trainViewModel.uploadTrainTask(model)
        }

        mBinding.layoutDetectResult.detectSuccessList.adapter = faceAdapter
        mBinding.layoutDetectResult.detectFailList.adapter = styleAdapter
        mBinding.detectingLayout.pathList.adapter = templateAdapter
        mBinding.defaultLayout.pathList.adapter = pathAdapter

        arrayOf(mBinding.defaultLayout.addPath, mBinding.layoutDetectResult.supplementUpload, mBinding.layoutDetectResult.supplementUpload2).forEach { view ->
            view.setOnClickListener(ThrottledClickListener3(view, this))
        }
        arrayOf<ViewGroup>(mBinding.layoutDetectResult.flMakeDigitalModel, mBinding.layoutDetectResult.clMakeDigitalModel).forEach { view ->
            view.setOnClickListener(ViewGroupClickListener(view, this))
        }
    }

    companion object

    /**
     * Any loading flag turning true submits training, whatever loading id it carries.
     */
    override fun onLoadingStateChanged(loading: Int, loadingState: Boolean) {
        if (loadingState) {
            submitTrain()
        }
    }

    /**
     * Does nothing without a selected model. If the model has no prepared task id, the loading
     * dialog is still shown but never dismissed here, and only a toast is raised.
     */
    fun submitTrain() {
        detectViewModel.selectedModel?.let {
            val content = AppUtils.getString(R.string.digital_making)
            val dialog = LoadingDialog().apply {
                arguments = bundleOf("param:loading_content" to content)
            }
            dialog.show(childFragmentManager, System.currentTimeMillis().toString())
            it.prepareTrainTaskId?.let { id ->
                trainViewModel.submitTrainTask(id)
                    .observe(viewLifecycleOwner) { result ->
                        dialog.dismiss()
                        if (result.isSuccess) {
                            // After a successful submit the host activity finishes. It opens the
                            // making screen first, but only when the result carries a train task
                            // id.
                            activity?.run {
                                result.getOrNull()?.trainTaskId?.let {
                                    startActivity(Intent(this, DigitalAvatarMakingActivity::class.java).apply {
                                        putExtra("param:trainTaskId", it)
                                    })
                                }
                                finish()
                            }
                        } else if (result.isFailure) {
                            // Error 110030 shows the server's own message
                            val errorMessage =
                                (result.exceptionOrNull() as? ApiException)?.let {
                                    // Any other API code, a null message, or a non-API exception
                                    // falls back to the generic submit-error text.
                                    when (it.code) {
                                        110030 -> it.message
                                        else -> null
                                    } ?: AppUtils.getString(R.string.toast_submit_train_error)
                                } ?: AppUtils.getString(R.string.toast_submit_train_error)
                            AppUtils.showToast(errorMessage)
                        }

                    }
            } ?: AppUtils.showToast(AppUtils.getString(R.string.toast_submit_train_id_empty))
        }
    }
}

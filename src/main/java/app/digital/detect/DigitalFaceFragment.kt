/*
 * Collects photos, shows their detection state and turns them into a training task for the model
 * selected in the activity-shared GarviZaViewModel. Picked paths enter through submitPaths, which
 * asks UploadViewModel to prepare a task. Its uiStateFlow is drawn by DetectUiUpdater into the
 * default, detecting and result layouts that the four adapters fill. Make-model taps either call
 * handleAction or run submitTrain, which submits the prepared task id and, on success, opens
 * DigitalAvatarMakingActivity and finishes the host activity.
 */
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
import app.dialog.LoadingDialog
import app.exception.ApiException
import app.ui4.AppUtils
import com.valnonix.ai.camera.ui.garviza.making.DigitalAvatarMakingActivity
import com.mkxzg.portrait.gallery.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class DigitalFaceFragment : BaseMemberFragment() {

    /**
     * Bound in onCreateView; because it is lateinit, reading it before then throws.
     */
    internal lateinit var mBinding: DetectLayoutBinding
    /**
     * Scoped to this fragment, so its upload state goes away with it, while detectViewModel is
     * shared with the host activity and supplies selectedModel.
     */
    internal val trainViewModel: UploadViewModel by viewModels()
    internal val detectViewModel: GarviZaViewModel by activityViewModels()
    /**
     * A detected picture's delete button removes it from the prepare task (TrainItemLambda);
     * tapping an empty slot asks for more photos instead.
     */
    internal val faceAdapter by lazy { DetectSuccessAdapter().apply { onItemClick = TrainItemLambda(this@DigitalFaceFragment); onEmptyClick = { showSourceDialog()} } }
    /**
     * Fills the default layout's list; its add-picture tap opens the same source dialog as the
     * upload buttons.
     */
    internal val pathAdapter by lazy { DefaultItemAdapter().apply { onAddPicClick = { showSourceDialog() } } }
    /**
     * Backs the detecting layout's list, while styleAdapter below backs the failed-detection list.
     */
    internal val templateAdapter by lazy { DetectingAdapter() }
    internal val styleAdapter by lazy { FailItemAdapter() }

    fun showSourceDialog() {
        SelectPicDialog().apply {
            // Each request dismisses the dialog itself once the picker is open.
            onFirstOptionClick = CameraPermissionRequest(this, this@DigitalFaceFragment)
            onSecondOptionClick = StoragePermissionRequest(this, this@DigitalFaceFragment)
        }.show(childFragmentManager, System.currentTimeMillis().toString())
    }

    /**
     * An empty list and a missing selected model are both ignored; otherwise the paths and the
     * model go to prepareTrainTask together.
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
        // Collection runs only while the view lifecycle is at least STARTED, and equal consecutive
        // states are skipped, so the layouts are redrawn only on a change.
        trainViewModel.uiStateFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).distinctUntilChanged().onEach { state ->
            // Default, detecting and result layouts are drawn from the state (DetectUiUpdater).
            DetectUiUpdater(this@DigitalFaceFragment).update(state)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Runs on every view creation, including when the view is rebuilt from the back stack, as
        // long as a model is selected.
        detectViewModel.selectedModel?.let { model ->
            trainViewModel.uploadTrainTask(model)
        }

        mBinding.layoutDetectResult.detectSuccessList.adapter = faceAdapter
        mBinding.layoutDetectResult.detectFailList.adapter = styleAdapter
        mBinding.detectingLayout.detectingList.adapter = templateAdapter
        mBinding.defaultLayout.rvDetectDefault.adapter = pathAdapter

        // All three views open the photo source dialog behind a 300 ms click throttle.
        arrayOf(mBinding.defaultLayout.tvUploadPic, mBinding.layoutDetectResult.supplementUpload, mBinding.layoutDetectResult.supplementUpload2).forEach { view ->
            view.setOnClickListener(ThrottledClickListener3(view, this))
        }
        // Both make-model containers share one gate that checks configuration before submitting.
        arrayOf<ViewGroup>(mBinding.layoutDetectResult.flMakeDigitalModel, mBinding.layoutDetectResult.makeDigitalModelLayout).forEach { view ->
            view.setOnClickListener(ViewGroupClickListener(view, this))
        }
    }

    companion object {}

    /**
     * Only a true loadingState triggers submitTrain; the loading code is not looked at.
     */
    override fun onLoadingStateChanged(loading: Int, loadingState: Boolean) {
        if (loadingState) {
            submitTrain()
        }
    }

    /**
     * Does nothing without a selected model. If the model has no prepared task id, the loading
     * dialog is dismissed again and only a toast is raised.
     */
    fun submitTrain() {
        detectViewModel.selectedModel?.let {
            val content = AppUtils.getString(R.string.digital_making)
            val dialog = LoadingDialog().apply {
                arguments = bundleOf("param:loading_content" to content)
            }
            // The dialog is shown before the id check, so the missing-id branch below has to
            // dismiss it.
            dialog.show(childFragmentManager, System.currentTimeMillis().toString())
            // The result is observed with viewLifecycleOwner, so the callback is dropped if the
            // view is destroyed first.
            it.prepareTrainTaskId?.let { id ->
                trainViewModel.submitTrainTask(id)
                    .observe(viewLifecycleOwner) { result ->
                        dialog.dismiss()
                        if (result.isSuccess) {
                            // With no attached activity nothing happens; otherwise the host
                            // finishes even when the response has no trainTaskId, and in that case
                            // no new activity is started.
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
                                    // Any other code, or a 110030 with a null message, falls back
                                    // to the generic string through the inner elvis; failures that
                                    // are not ApiException reach the outer one.
                                    when (it.code) {
                                        110030 -> it.message
                                        else -> null
                                    } ?: AppUtils.getString(R.string.toast_submit_train_error)
                                } ?: AppUtils.getString(R.string.toast_submit_train_error)
                            AppUtils.showToast(errorMessage)
                        }

                    }
            } ?: run {
                dialog.dismiss()
                AppUtils.showToast(AppUtils.getString(R.string.toast_submit_train_id_empty))
            }
        }
    }
}

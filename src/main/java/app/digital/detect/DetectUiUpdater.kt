/*
 * Draws one DigitalMultipleDetectUiState onto the fragment's three panels (default, detecting and
 * detect result) according to its detectState. It hands the state's lists to the fragment's
 * adapters and sets visibility so that only the matching panel shows. Completed and Failed both
 * use the result panel. Completed shows the need-upload header and supplement button. Failed shows
 * the success header, the make-model controls and the compliance text. In Idle, Completed and
 * Failed a non-null trainPrepareBean is copied into the detect view model's selectedModel. Any
 * other state leaves the UI as it was.
 */
package app.digital.detect

import androidx.core.view.isVisible
import app.ui4.AppUtils
import com.mkxzg.portrait.gallery.R
import app.view.hide
import app.view.show

/**
 * DigitalFaceFragment 的状态更新逻辑提取
 */
class DetectUiUpdater(private val fragment: DigitalFaceFragment) {

    /**
     * 统一更新 UI 状态的核心方法
     */
    suspend fun update(pendingState: DigitalMultipleDetectUiState) {
        // The binding is read from the fragment on every call, not kept by this class.
        val binding = fragment.mBinding
        when (pendingState.detectState) {
            DetectState.Idle -> {
                // 更新默认示例列表
                fragment.pathAdapter.submitList(pendingState.defaultList)
                // A null bean keeps the model already selected instead of clearing it.
                pendingState.trainPrepareBean?.let { bean ->
                    fragment.detectViewModel.selectedModel = bean
                }

                binding.defaultLayout.root.isVisible = true
                binding.detectingLayout.root.isVisible = false
                binding.layoutDetectResult.root.isVisible = false
            }
            DetectState.Detecting -> {
                // 更新检测中模板列表
                fragment.templateAdapter.submitList(pendingState.detectingList)

                binding.defaultLayout.root.isVisible = false
                binding.detectingLayout.root.isVisible = true
                binding.layoutDetectResult.root.isVisible = false
            }

            DetectState.Completed -> {
                // 更新用户图片列表
                fragment.faceAdapter.submitList(pendingState.detectSuccessList)
                fragment.styleAdapter.submitList(pendingState.detectFailList)

                // needUploadPicSize fills the format string. TrainItemLambda sets it to 8 minus
                // the real successful pictures, so 5 pictures gives 3.
                binding.layoutDetectResult.needUpload.text =
                    AppUtils.getFormattedString(R.string.digital_need_upload_min_size,
                        pendingState.needUploadPicSize
                    )
                // 更新训练包数据缓存
                pendingState.trainPrepareBean?.let { bean ->
                    fragment.detectViewModel.selectedModel = bean
                }

                binding.defaultLayout.root.isVisible = false
                binding.detectingLayout.root.isVisible = false
                binding.layoutDetectResult.root.isVisible = true
                binding.layoutDetectResult.needUploadTop.isVisible = true

                binding.layoutDetectResult.uploadSuccessTop.isVisible = false
                binding.layoutDetectResult.supplementUpload.isVisible = true

                binding.layoutDetectResult.uploadSuccessBottom.isVisible = false

                // The failure section shows only when the fail list has at least one entry.
                binding.layoutDetectResult.picFail.isVisible =
                    pendingState.detectFailList.isNotEmpty()
            }
            DetectState.Failed -> {
                // 更新用户图片列表
                fragment.faceAdapter.submitList(pendingState.detectSuccessList)
                fragment.styleAdapter.submitList(pendingState.detectFailList)

                // 更新训练包数据缓存
                pendingState.trainPrepareBean?.let { bean ->
                    fragment.detectViewModel.selectedModel = bean
                }

                // size counts every entry in the list, including the padding items TrainItemLambda
                // appends up to maxItems. At 30 or more, the supplement button and frame hide and
                // the make-model layout shows. Below 30 it is the other way round.
                if (pendingState.detectSuccessList.size >= 30) {
                    binding.layoutDetectResult.supplementUpload2.hide()
                    binding.layoutDetectResult.flMakeDigitalModel.hide()
                    binding.layoutDetectResult.makeDigitalModelLayout.show()
                } else {
                    binding.layoutDetectResult.supplementUpload2.show()
                    binding.layoutDetectResult.flMakeDigitalModel.show()
                    binding.layoutDetectResult.makeDigitalModelLayout.hide()
                }

                binding.defaultLayout.root.isVisible = false
                binding.detectingLayout.root.isVisible = false
                binding.layoutDetectResult.root.isVisible = true
                binding.layoutDetectResult.needUploadTop.isVisible = false

                binding.layoutDetectResult.uploadSuccessTop.isVisible = true
                binding.layoutDetectResult.supplementUpload.isVisible = false

                binding.layoutDetectResult.uploadSuccessBottom.show()

                binding.layoutDetectResult.picFail.isVisible =
                    pendingState.detectFailList.isNotEmpty()


                // The percent is turned into a string before it is put into the congratulation
                // text.
                fragment.mBinding.layoutDetectResult.meetStandard.text =
                    AppUtils.getFormattedString(R.string.digital_avatar_congratulation,
                        pendingState.picSizeCompliancePercent.toString()
                    )
            }
            else -> {

            }
        }
    }
}

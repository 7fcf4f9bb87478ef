package app.digital.detect

import androidx.core.view.isVisible
import app.ui4.AppUtils
import com.mkxzg.portrait.gallery.R
import ext.hide
import ext.show

/**
 * DigitalFaceFragment 的状态更新逻辑提取
 */
class DetectUiUpdater(private val fragment: DigitalFaceFragment) {

    /**
     * 统一更新 UI 状态的核心方法
     */
    suspend fun update(pendingState: DigitalMultipleDetectUiState) {
        // Every branch below sets all three layout roots, so exactly one of default, detecting or
        // result is visible after any update.
        val binding = fragment.mBinding
        when (pendingState.detectState) {
            DetectState.Idle -> {
                // 更新默认示例列表
                fragment.pathAdapter.value.submitList(pendingState.defaultList)
                // A null bean leaves the view model's cached train package unchanged, not cleared.
                pendingState.trainPrepareBean?.let { bean ->
                    fragment.getDetectViewModel().setTrainPrepareBean(bean)
                }

                binding.layoutDefault.root.isVisible = true
                binding.layoutDetecting.root.isVisible = false
                binding.layoutDetectResult.root.isVisible = false
            }
            DetectState.Detecting -> {
                // 更新检测中模板列表
                fragment.templateAdapter.value.submitList(pendingState.detectingList)

                binding.layoutDefault.root.isVisible = false
                binding.layoutDetecting.root.isVisible = true
                binding.layoutDetectResult.root.isVisible = false
            }

            DetectState.Completed -> {
                // 更新用户图片列表
                fragment.faceAdapter.value.submitList(pendingState.detectSuccessList)
                fragment.styleAdapter.value.submitList(pendingState.detectFailList)

                // Fills the minimum-upload hint with needUploadPicSize, which callers derive as 8
                // minus the successful count.
                binding.layoutDetectResult.tvNeedUploadTip.text =
                    AppUtils.getFormattedString(R.string.digital_need_upload_min_size,
                        pendingState.needUploadPicSize
                    )
                // 更新训练包数据缓存
                pendingState.trainPrepareBean?.let { bean ->
                    fragment.getDetectViewModel().setTrainPrepareBean(bean)
                }

                binding.layoutDefault.root.isVisible = false
                binding.layoutDetecting.root.isVisible = false
                binding.layoutDetectResult.root.isVisible = true
                // Completed shows the "need upload" header and supplement button and hides both
                // success sections; Failed below does the reverse.
                binding.layoutDetectResult.llNeedUploadTop.isVisible = true

                binding.layoutDetectResult.llUploadSuccessTop.isVisible = false
                binding.layoutDetectResult.tvSupplementUploadPic.isVisible = true

                binding.layoutDetectResult.llUploadSuccessBottom.isVisible = false

                // The failed-picture panel appears only when at least one failed item exists, in
                // both result states.
                binding.layoutDetectResult.llPicFail.isVisible =
                    pendingState.detectFailList.isNotEmpty()
            }
            DetectState.Failed -> {
                // 更新用户图片列表
                fragment.faceAdapter.value.submitList(pendingState.detectSuccessList)
                fragment.styleAdapter.value.submitList(pendingState.detectFailList)

                // 更新训练包数据缓存
                pendingState.trainPrepareBean?.let { bean ->
                    fragment.getDetectViewModel().setTrainPrepareBean(bean)
                }

                // Thirty or more successful pictures swaps the supplement-upload and make-model
                // frame for the alternative make-model layout; below 30 the reverse.
                if (pendingState.detectSuccessList.size >= 30) {
                    binding.layoutDetectResult.tvSupplementUploadPic2.hide()
                    binding.layoutDetectResult.flMakeDigitalModel.hide()
                    binding.layoutDetectResult.clMakeDigitalModel.show()
                } else {
                    binding.layoutDetectResult.tvSupplementUploadPic2.show()
                    binding.layoutDetectResult.flMakeDigitalModel.show()
                    binding.layoutDetectResult.clMakeDigitalModel.hide()
                }

                binding.layoutDefault.root.isVisible = false
                binding.layoutDetecting.root.isVisible = false
                binding.layoutDetectResult.root.isVisible = true
                binding.layoutDetectResult.llNeedUploadTop.isVisible = false

                binding.layoutDetectResult.llUploadSuccessTop.isVisible = true
                binding.layoutDetectResult.tvSupplementUploadPic.isVisible = false

                binding.layoutDetectResult.llUploadSuccessBottom.show()

                binding.layoutDetectResult.llPicFail.isVisible =
                    pendingState.detectFailList.isNotEmpty()


                // The percent is passed as a string, so the format resource must take a string
                // argument.
                fragment.mBinding.layoutDetectResult.tvAvatarCongratulation.text =
                    AppUtils.getFormattedString(R.string.digital_avatar_congratulation,
                        pendingState.picSizeCompliancePercent.toString()
                    )
            }
            else -> {

            }
        }
    }
}

/*
 * Draws a DigitalDetectUiState onto the fragment's binding. Each DetectState branch sets the
 * visibility of group1 to group5, ivAddPic, llUpLoading and ivDetectSuccess, so every call fully
 * replaces what the previous state showed. The non-idle states load selectPic into ivPic through
 * the SDK image loader, and idle clears it. The success branch also copies the fragment
 * ViewModel's prepareBean into the shared ViewModel. When needNavigation is set, it then pushes
 * the selected model to modelLiveData exactly as NavigateClickListener does.
 */
package app.digital.detect2

import android.view.View
import app.util2.ActionBinder.Companion.defaultConfig
import app.config.SdkHolder

fun render(state: DigitalDetectUiState, fragment: FaceDetectFragment) {
    fragment.mBinding.run {
        when (state.detectState) {
            is DetectState.IdleState -> {
                group1.visibility = View.VISIBLE
                group2.visibility = View.GONE
                group3.visibility = View.GONE
                group4.visibility = View.GONE
                group5.visibility = View.VISIBLE
                ivAddPic.visibility = View.VISIBLE
                llUpLoading.visibility = View.GONE
                // The loading view is hidden and its animation cancelled; uploading does the
                // reverse and plays it.
                llUpLoading.cancelAnimation()
                ivDetectSuccess.visibility = View.GONE
                // Idle is the only state that clears ivPic; the others replace its content with
                // selectPic.
                ivPic.setImageDrawable(null)
            }

            is DetectState.UploadingState -> {
                group1.visibility = View.GONE
                group2.visibility = View.VISIBLE
                group3.visibility = View.GONE
                group4.visibility = View.GONE
                group5.visibility = View.VISIBLE
                ivAddPic.visibility = View.GONE
                ivDetectSuccess.visibility = View.GONE
                llUpLoading.visibility = View.VISIBLE
                llUpLoading.playAnimation()
                val imageConfig = defaultConfig()
                // selectPic is typed Any, so toString() hands the loader a string form of whatever
                // was stored.
                SdkHolder.sdk.load(ivPic, state.selectPic.toString(), imageConfig)
            }

            is DetectState.SuccessState -> {
                group1.visibility = View.GONE
                group2.visibility = View.GONE
                group3.visibility = View.GONE
                group4.visibility = View.VISIBLE
                group5.visibility = View.GONE
                ivAddPic.visibility = View.GONE
                ivDetectSuccess.visibility = View.VISIBLE
                llUpLoading.visibility = View.GONE
                llUpLoading.cancelAnimation()
                val imageConfig = defaultConfig()
                SdkHolder.sdk.load(ivPic, state.selectPic.toString(), imageConfig)
                // A null prepareBean leaves any earlier selection in place, so the navigation
                // below may publish that older model.
                fragment.viewModel.prepareBean?.let { fragment.sharedModel.selectedModel = it }
                if (state.needNavigation) {
                    val sharedModel = fragment.sharedModel
                    val selectedModel = fragment.sharedModel.selectedModel
                    if (selectedModel != null) {
                        sharedModel.modelLiveData.value = selectedModel
                    }
                }
            }

            is DetectState.ErrorState -> {
                group1.visibility = View.GONE
                group2.visibility = View.GONE
                group3.visibility = View.VISIBLE
                group4.visibility = View.GONE
                group5.visibility = View.GONE
                ivAddPic.visibility = View.GONE
                ivDetectSuccess.visibility = View.GONE
                llUpLoading.visibility = View.GONE
                llUpLoading.cancelAnimation()
                val imageConfig = defaultConfig()
                SdkHolder.sdk.load(ivPic, state.selectPic.toString(), imageConfig)

                // Only this branch writes tvTip3 and tvTip4, so other states keep whatever text an
                // earlier error set.
                tvTip3.text = state.errorTitle
                tvTip4.text = state.errorDesc
            }
        }
    }
}

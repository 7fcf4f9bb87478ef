/*
 * Renders each MakeAgainUiState on MakeAgainActivity by branching on its state code. A permission
 * state shows a loading dialog. A reached-limit state fills the diamond labels, the page counter
 * and the image banner. Code 1000001 opens the result screen, and every other branch dismisses the
 * dialog, some with a toast. The branches are tested in order, so the StateId checks are tried
 * before the fixed codes below them.
 */
package app.again.callback

import app.log.AppLog
import app.state.StateId
import app.dialog.LoadingDialog
import app.ui4.AppUtils
import app.ui4.DebugFlags
import app.util3.asDebugString
import app.view.dimenPx
import app.view.hide
import app.view.show
import com.valnonix.ai.camera.ui.again.MakeAgainActivity
import com.valnonix.ai.camera.ui.result.MakeResultActivity
import com.mkxzg.portrait.gallery.R

/** "再拍一张" 界面 UI 更新 */
internal class UiStateUpdater(
    private val activity: MakeAgainActivity
) : suspend (MakeAgainUiState) -> Unit {

  override suspend fun invoke(uiState: MakeAgainUiState) {
    activity.run {
      if (DebugFlags.isEnabled()) {
        // Logging falls back to a fixed tag when the view model has none.
        AppLog.d(viewModel.tag ?: "REFACE_TAG", "updateUiState: ${uiState.asDebugString()}")
      }
      when {
        StateId.isPermissionAgain(uiState.state) -> {
          // The loading dialog is created once and reused; each show gets a timestamp as its tag.
          if (fragmentManager == null) {
            fragmentManager = LoadingDialog.create(null)
          }
          fragmentManager!!.show(supportFragmentManager, System.currentTimeMillis().toString())
        }
        StateId.isReachedLimit(uiState.state) -> {
          binding.tvDiamondHd.text = StringBuilder().append('-').append(uiState.diamondAmountHD).toString()
          binding.tvDiamondDownload.text = StringBuilder().append('-').append(uiState.diamondAmountDownload).toString()
          // Falls back to the first image when the selected URL is missing from the list, so an
          // index of -1 becomes 0.
          var currentPosition = uiState.imgUrls.indexOfFirst { it.url == uiState.imgInfo.url }
          if (currentPosition < 0) {
            currentPosition = 0
          }
          // With zero or one image the counter is hidden. With three images and the second one
          // selected, it reads 2 and /3.
          if (uiState.imgUrls.size <= 1) {
            binding.tvSize.hide()
            binding.tvIndicator.hide()
          } else {
            binding.tvSize.text = StringBuilder().append('/').append(uiState.imgUrls.size).toString()
            binding.tvIndicator.text = (currentPosition + 1).toString()
            binding.tvSize.show()
            binding.tvIndicator.show()
          }
          // Each reached-limit state attaches a new adapter and a new page listener, and that
          // listener keeps this state's image list.
          val adapter = ImageBannerAdapter(uiState.imgUrls).apply {
            onItemClick = ImageClickHandler(activity)
          }
          with(binding.banner) {
            setIndicator(binding.circleIndicator, false)
            setAdapter(adapter)
            setIndicatorNormalColor(AppUtils.getColor(R.color.white_60))
            setIndicatorSelectedColor(AppUtils.getColor(R.color.color_FFE283))
            setIndicatorHeight(dimenPx(R.dimen.dp_4))
            setIndicatorNormalWidth(dimenPx(R.dimen.dp_6))
            setIndicatorSelectedWidth(dimenPx(R.dimen.dp_11))
            isAutoLoop(false)
            setCurrentItem(currentPosition + 1, false)
            setIndicatorPageChange()
            addOnPageChangeListener(PhotoPageChangeListener(binding, this@run, uiState))
            start()
          }
        }
        // Dismisses the dialog first, then passes this state's ids, category name, URL and task id
        // to the result screen.
        uiState.state == 1000001 -> {
          dismissDialog()
          MakeResultActivity.start(
              this,
              uiState.thirdId,
              uiState.thirdMaterialItemId,
              uiState.materialCategoryName,
              uiState.thirdMaterialItemUrl,
              uiState.makeTaskId
          )
        }
        StateId.isAgainFailed(uiState.state) -> {
          dismissDialog()
        }
        // Each fixed code from here on dismisses the dialog and then shows its own toast.
        uiState.state == 900002 -> {
          dismissDialog()
          AppUtils.showToast(R.string.save_hd_image_success)
        }
        uiState.state == 900004 -> {
          dismissDialog()
          AppUtils.showToast(R.string.download_image_success)
        }
        uiState.state == 900001 -> {
          dismissDialog()
          AppUtils.showToast(R.string.save_hd_image_failed)
        }
        uiState.state == 900003 -> {
          dismissDialog()
          AppUtils.showToast(R.string.download_image_failed)
        }
        uiState.state == 900006 -> {
          dismissDialog()
          AppUtils.showToast(R.string.add_collection)
        }
        uiState.state == 900007 -> {
          dismissDialog()
          AppUtils.showToast(R.string.delete_collection)
        }
        else -> dismissDialog()
      }
    }
  }
}

package app.again.callback

import app.log.AppLog
import app.state.StateId
import app.ui3.LoadingDialog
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
        AppLog.d(tag ?: "REFACE_TAG", "updateUiState: ${uiState.asDebugString()}")
      }
      when {
        StateId.isPermissionAgain(uiState.stateId) -> {
          if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(null)
          }
          loadingDialog!!.show(supportFragmentManager, System.currentTimeMillis().toString())
        }
        StateId.isReachedLimit(uiState.stateId) -> {
          binding.tvDiamondHd.text = StringBuilder().append('-').append(uiState.hdDiamondAmount).toString()
          binding.tvDiamondDownload.text = StringBuilder().append('-').append(uiState.lowDiamondAmount).toString()
          var currentPosition = uiState.imageInfos.indexOfFirst { it.url == uiState.imageUrl }
          if (currentPosition < 0) {
            currentPosition = 0
          }
          if (uiState.imageInfos.size <= 1) {
            binding.tvSize.hide()
            binding.tvIndicator.hide()
          } else {
            binding.tvSize.text = StringBuilder().append('/').append(uiState.imageInfos.size).toString()
            binding.tvIndicator.text = (currentPosition + 1).toString()
            binding.tvSize.show()
            binding.tvIndicator.show()
          }
          val adapter = ImageBannerAdapter(uiState.imageInfos).apply {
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
        uiState.stateId == 1000001 -> {
          dismissDialog()
          MakeResultActivity.start(
              this,
              uiState.templateId,
              uiState.makeTaskId,
              uiState.templateName,
              uiState.imageUrl,
              uiState.originTaskId
          )
        }
        StateId.isAgainFailed(uiState.stateId) -> {
          dismissDialog()
        }
        uiState.stateId == 900002 -> {
          dismissDialog()
          AppUtils.showToast(R.string.save_hd_image_success)
        }
        uiState.stateId == 900004 -> {
          dismissDialog()
          AppUtils.showToast(R.string.download_image_success)
        }
        uiState.stateId == 900001 -> {
          dismissDialog()
          AppUtils.showToast(R.string.save_hd_image_failed)
        }
        uiState.stateId == 900003 -> {
          dismissDialog()
          AppUtils.showToast(R.string.download_image_failed)
        }
        uiState.stateId == 900006 -> {
          dismissDialog()
          AppUtils.showToast(R.string.add_collection)
        }
        uiState.stateId == 900007 -> {
          dismissDialog()
          AppUtils.showToast(R.string.delete_collection)
        }
        else -> dismissDialog()
      }
    }
  }
}

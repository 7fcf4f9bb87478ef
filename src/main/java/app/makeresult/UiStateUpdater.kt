/*
 * Applies each make-result UI state to the screen by branching on its state code. Depending on the
 * code, it shows or dismisses the loading dialog, fills the header and image grid, or swaps the
 * waiting views for the make-again layout. Other codes show an error toast, set the author line or
 * start a per-second countdown. Branches are tested in order, so the two PermissionHelper checks
 * come before the literal codes, and an unmatched code only dismisses the dialog. The countdown
 * pairs CountdownTicker with CountdownTextUpdater in the scope that
 * AppContextHolder.lifecycleScope returns for the activity.
 */
package app.makeresult

import app.config.SdkHolder
import app.context.AppContextHolder
import app.delay.CoroutineDelay
import app.log.AppLog
import app.dialog.LoadingDialog
import app.ui4.AppUtils
import app.ui4.DebugFlags
import app.util.PermissionHelper
import app.util2.ActionBinder
import app.util2.LogFormatter
import app.util2.TagFormatter
import app.view.hide
import app.view.show
import com.valnonix.ai.camera.ui.result.MakeResultActivity
import com.mkxzg.portrait.gallery.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class UiStateUpdater(
    private val activity: MakeResultActivity,
    ) : suspend (MakeResultUiState) -> Unit {

    override suspend fun invoke(state: MakeResultUiState) {
        val TAG = activity.tag
        // Nothing is formatted unless logging is enabled, and a null activity tag falls back to
        // REFACE_TAG.
        if (DebugFlags.isLogEnabled) {
            AppLog.log(
                LogFormatter.format(
                    TagFormatter.format(AppLog, TAG ?: "REFACE_TAG", '['),
                    "",
                    "updateUiState: ${CoroutineDelay.describe(state)}"
                )
            )
        }
        if (PermissionHelper.isCancelCode(state.state)) {
            // The dialog is created once and then reused, and each show uses the current time as
            // its fragment tag.
            if (activity.loadingDialog == null) activity.loadingDialog = LoadingDialog.Factory
                .create(null)
            activity.loadingDialog!!.show(
                activity.supportFragmentManager,
                System.currentTimeMillis().toString()
            )
        } else if (PermissionHelper.isLimitReachedCode(state.state)) {
            activity.loadingDialog?.dismiss()
        } else if (state.state == 1000002) {
            activity.loadingDialog?.dismiss()
            activity.binding.nameText.text = state.name
            SdkHolder.sdk.load(activity.binding.iconView, state.coverUrl, ActionBinder.defaultConfig())
            activity.imageAdapter.items = state.list
            // The full list is stored, but the adapter's getItemCount still binds at most four
            // cells.
            activity.imageAdapter.notifyDataSetChanged()
            activity.binding.makeAgainLayout.hide()
            activity.binding.countDownText.show()
            activity.binding.waitingTipsText.show()
            activity.binding.countDownText.text = AppUtils.getString2(R.string.make_result_count_down_tip_default)
        } else if (state.state == 1000005) {
            AppUtils.showToast2(R.string.make_task_query_result_error)
        } else if (state.state == 1000004) {
            val leftTime = state.leftTime
            val waitTip =
                AppUtils.getString2(R.string.make_result_count_down_tip_start)
            // flowOn runs the ticker and the text updater upstream of it on the main thread. When
            // the ticker reaches 0, the updater restores the default tip.
            flow(CountdownTicker(leftTime, 1000))
                .onEach(CountdownTextUpdater(activity, waitTip))
                .flowOn(Dispatchers.Main)
                .launchIn(AppContextHolder.lifecycleScope(activity))
        } else if (state.state == 1000003) {
            activity.loadingDialog?.dismiss()
            activity.binding.nameText.text = state.name
            SdkHolder.sdk.load(activity.binding.iconView, state.coverUrl, ActionBinder.defaultConfig())
            if (state.list.size > 4) {
                // subList is a view over the first four entries of state.list, not a copy.
                val takeData = state.list.subList(0, 4)
                activity.imageAdapter.items = takeData
                activity.imageAdapter.notifyDataSetChanged()
            } else {
                activity.imageAdapter.items = state.list
                activity.imageAdapter.notifyDataSetChanged()
            }
            activity.binding.makeAgainLayout.show()
            activity.binding.countDownText.hide()
            activity.binding.waitingTipsText.hide()
        } else if (state.state == 1000006) {
            activity.binding.authorText.text =
                AppUtils.getFormattedString(R.string.template_author_name, state.templateAuthor)
        } else {
            activity.loadingDialog?.dismiss()
        }
    }
}

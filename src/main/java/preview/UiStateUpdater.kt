/*
 * Maps each preview state to UI work by its numeric state code. Depending on the code, it shows or
 * dismisses the loading dialog, binds the list, header and diamond info, opens the result screen,
 * or reports unlock outcomes. It reads and writes the activity's loadingDialog, adapter, binding
 * and templateModel, so it must run on the main thread after the activity has set these up. Every
 * code except 300001 dismisses the dialog, so a shown dialog does not outlive the load.
 */
package preview

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.config.SdkHolder
import app.core.AppPreferences
import app.core.TemplateReporter
import app.dialog.LoadingDialog
import app.log.AppLog
import com.valnonix.ai.camera.util.ReportHelper
import app.text.format
import app.ui4.AppUtils
import app.ui4.DebugFlags
import app.util2.ActionBinder
import com.valnonix.ai.camera.ui.preview.MakePreviewActivity
import com.valnonix.ai.camera.ui.result.MakeResultActivity
import com.mkxzg.portrait.gallery.R
import kotlinx.coroutines.launch

class UiStateUpdater(private val activity: MakePreviewActivity) {
    /**
     * 根据新的页面状态更新 UI。
     *
     * 此方法负责根据给定的 `MakePreviewUiState` 更新界面上的各种组件，
     * 包括显示或关闭加载对话框、更新模板信息以及绑定钻石金额信息。
     *
     * @param state 新的页面状态，包含页面所需显示的所有数据。
     */
    fun update(state: MakePreviewUiState) {
        if (DebugFlags.isDebug()) AppLog.debug("[${activity.logTag ?: "REFACE_TAG"}] updateUiState: ${state.format()}")
        // The dialog is created once and reused, and each 300001 state shows it again with a fresh
        // time-based tag.
        if (state.state == 300001) {
            if (activity.loadingDialog == null) {
                activity.loadingDialog = LoadingDialog.Factory.newInstance(null)
            }
            activity.loadingDialog!!.show(activity.supportFragmentManager, System.currentTimeMillis().toString())
        } else if (state.state == 300004) {
            activity.dismissDialog()
        } else if (state.state == 300002) {
            activity.dismissDialog()
            // submitList diffs against the current list by image URL, so only rows that changed
            // are rebound.
            activity.adapter.submitList(state.items)
            activity.binding.apply {
                toolbar.binding.tvTitle.text = state.name
                SdkHolder.sdk.loadImage(
                    ivIcon,
                    state.url,
                    ActionBinder.defaultConfig(),
                )
                tvAuthor.text = AppUtils.getFormattedString(R.string.template_author_name, state.authorName)
                activity.bindDiamondInfo(state)
                // 模板状态不为 1 时隐藏分享入口，否则登录后才显示
                val needShow = if (activity.templateModel != null && activity.templateModel?.status != 1) {
                    false
                } else AppPreferences.isLogin2()
                shareGroup.visibility = if (needShow) View.VISIBLE else View.GONE
            }
        } else if (state.state == 1000001) {
            activity.dismissDialog()
            // Usage is reported before the result screen starts, and the same thirdId is passed to
            // that screen.
            TemplateReporter.reportUse(activity.pageSource, state.thirdId)
            MakeResultActivity.start(
                context = activity,
                thirdId = state.thirdId,
                thirdMaterialItemId = state.thirdMaterialItemId,
                name = state.name,
                coverUrl = state.url,
                imageTaskId = state.imageTaskId
            )

        } else if (state.state == 1000002) {
            activity.dismissDialog()
            activity.bindDiamondInfo(state)
            ReportHelper.reportTemplateUnlock(activity.pageSource, state.thirdId)
            AppUtils.showToast(R.string.template_unlock_success)
        } else if (state.state == 1000003) {
            activity.dismissDialog()
            AppUtils.showToast(R.string.template_unlock_failed)
            // After a failed unlock, the token refresh runs in the lifecycle scope, so it is
            // cancelled if the activity is destroyed first.
            activity.lifecycleScope.launch {
                activity.refreshToken()
            }
        } else {
            activity.dismissDialog()
        }
    }
}

/*
 * Handles the result of a delete. A success holding true shows the loading state and reloads the
 * tasks through the view model. A success holding false, or a failure, shows the delete-failed
 * toast instead.
 */
package app.digital

import com.valnonix.ai.camera.ui.digitaldouble.DigitalDoubleManagerActivity
import com.mkxzg.portrait.gallery.R
import app.ui4.AppUtils

/** 删除结果：成功刷新或提示 */
class DeleteResultCallback(
    val activity: DigitalDoubleManagerActivity
) : (Result<Boolean>) -> Unit {

    override fun invoke(result: Result<Boolean>) {
        if (result.isSuccess) {
            if (result.getOrDefault(false)) {
                activity.binding.stateView.showLoading()
                activity.viewModel.loadTasks()
            } else {
                AppUtils.showToast(AppUtils.getString2(R.string.delete_failed))
            }
        } else if (result.isFailure) {
            AppUtils.showToast(AppUtils.getString2(R.string.delete_failed))
        }
    }
}

/*
 * Reacts to the result of deleting the current training task, reached from the give-up confirm
 * dialog through TaskResultLoader. A successful true result lowers the shared status count, resets
 * the saved progress and prepare beans, toasts success and closes the screen. A false or null
 * value, or a failed Result, only toasts failure.
 */
package app.avatar.making

import app.core.AppPreferences
import app.core.TrainStatusPoller
import app.model.TrainPrepareBean
import app.model.TrainResultBean
import app.ui4.AppUtils
import com.valnonix.ai.camera.ui.garviza.making.DigitalAvatarMakingActivity
import com.mkxzg.portrait.gallery.R

/**
 * 入参 上下文
 */
class DeleteResultHandler(
    private val activity: DigitalAvatarMakingActivity
) : (Result<Boolean>) -> Unit {
    override fun invoke(result: Result<Boolean>) {
        if (result.isSuccess) {
            // A success that carries null counts as not deleted.
            val deleted = result.getOrNull() ?: false
            if (deleted) {
                val statusLiveData = TrainStatusPoller.statusLiveData
                val current = statusLiveData.value
                // Decrements the shared counter, so 3 becomes 2; with no value yet it is set to 0
                // instead of being decremented.
                statusLiveData.value = if (current != null) current - 1 else 0
                AppPreferences.currentProgressTrainResultBean =
                    TrainResultBean()
                AppPreferences.currentTrainPrepareBean =
                    TrainPrepareBean(null, null, null)
                AppUtils.showToast(
                    AppUtils.getString(
                        R.string.delete_success
                    )
                )
                activity.finish()
            } else {
                AppUtils.showToast(
                    AppUtils.getString(
                        R.string.delete_failed
                    )
                )
            }
        } else if (result.isFailure) {
            AppUtils.showToast(
                AppUtils.getString(
                    R.string.delete_failed
                )
            )
        }
    }
}

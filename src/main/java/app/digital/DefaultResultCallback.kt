/*
 * Handles the result of making task taskId the default. A success carrying true stores the
 * matching task in preferences, reloads the task list and notifies the activity. Any other outcome
 * shows the failure toast.
 */
package app.digital

import com.valnonix.ai.camera.ui.digitaldouble.DigitalDoubleManagerActivity
import com.mkxzg.portrait.gallery.R
import app.core.AppPreferences
import app.ui4.AppUtils

class DefaultResultCallback(
    private val activity: DigitalDoubleManagerActivity,
    private val taskId: String,
) : (Result<Boolean>) -> Unit {
    override fun invoke(result: Result<Boolean>) {
        if (result.isSuccess) {
            val data = result.getOrNull()
            // A success holding false or null counts as a failure too.
            if (data == true) {
                val task = activity.viewModel.findTask(taskId)
                if (task != null) {
                    AppPreferences.setDefaultTrainResultBean(task)
                }
                activity.viewModel.loadTasks()
                activity.onDefaultTaskChanged()
            } else {
                AppUtils.showToast(AppUtils.getString2(R.string.make_digital_default_fail))
            }
        } else if (result.isFailure) {
            AppUtils.showToast(AppUtils.getString2(R.string.make_digital_default_fail))
        }
    }
}

/*
 * When run, queries the item's taskId through the prepare-task or regular-task query, chosen by
 * isTrainPrepare. It observes the result, bound to the activity's lifecycle, and passes results to
 * DeleteResultCallback.
 */
package app.digital

import androidx.lifecycle.Observer
import com.valnonix.ai.camera.ui.digitaldouble.DigitalDoubleManagerActivity

class UiStateRunnable(
    private val activity: DigitalDoubleManagerActivity,
    private val uiState: DigitalItemUiState,
) : Runnable {
    override fun run() {
        val isTrainPrepare = uiState.isTrainPrepare
        val taskId = uiState.taskId
        val data = if (isTrainPrepare) {
            activity.viewModel.queryPrepareTask(taskId)
        } else {
            activity.viewModel.queryTask(taskId)
        }
        val callback = DeleteResultCallback(activity)
        data.observe(activity, Observer(callback))
    }
}

/*
 * Starts both reloads of the avatar manager screen when the user pulls down: the view model's task
 * list first, then the activity's own train data.
 */
package app.refresh

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.valnonix.ai.camera.ui.digitaldouble.DigitalDoubleManagerActivity

/** Pull to refresh on the digital-avatar manager: reloads the tasks and the train data. */
class RefreshListener(
    private val activity: DigitalDoubleManagerActivity,
) : OnRefreshListener {
    override fun onRefresh(layout: RefreshLayout) {
        activity.viewModel.loadTasks()
        activity.loadTrainData()
    }
}

package app.notification

import app.camera.repo.FetchAllTask
import app.flow.FlowUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow

/**
 * Loads page one, then starts the repository fetch task on a separate flow.
 */
class NotificationLoader(private val viewModel: PageViewModel) {
  suspend fun load() {
    viewModel.loadPage(1)
    viewModel.repository.run {
      FlowUtils.launchFlow(flow(FetchAllTask(this)), Dispatchers.b)
    }
  }
}

package app.notification

import app.camera.repo.FetchAllTask
import app.util3.FlowUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow

/**
 * Loads page one, then starts the repository fetch task on a separate flow.
 */
class NotificationLoader(private val viewModel: PageViewModel) {
  suspend fun load() {
    viewModel.loadPage(1)
    viewModel.repository.run {
      val holder = this
      FlowUtils.launchFlow(flow<Any> { FetchAllTask(holder).run(this) }, Dispatchers.IO)
    }
  }
}

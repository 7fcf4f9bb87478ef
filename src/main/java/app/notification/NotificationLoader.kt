package app.notification

import app.util3.FlowUtils
import kotlinx.coroutines.Dispatchers

/**
 * Loads page one, then starts the repository fetch task on a separate flow.
 */
class NotificationLoader(private val viewModel: PageViewModel) {
  suspend fun load() {
    viewModel.loadPage(1)
    viewModel.repository.run {
      // fetchAll() is flow { FetchAllTask(holder).run(this) } over the repository's service holder.
      FlowUtils.launchFlow(fetchAll(), Dispatchers.IO)
    }
  }
}

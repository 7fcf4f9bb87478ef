/*
 * Turns each wrapped result of the home template request into view-model state. Loading sets
 * 300001 and an error sets 300004, both keeping the current feeds. A null or empty list sets
 * 300003, also keeping the feeds. A non-empty list replaces the whole state with the arranged
 * feeds, the current digital user and this collector's task id.
 */
package app.home

import app.status.HistoryStatus
import app.core.AppPreferences
import app.ui4.DebugFlags
import app.log.AppLog
import app.network.Result2
import app.util2.LogFormatter
import app.util2.TagFormatter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class HomeResultCollector(private val viewModel: HomeViewModel, private val taskId: Int) : FlowCollector<Any?> {

    override suspend fun emit(it: Any?) {
        when (it) {
            is Result2.Loading -> {
                viewModel.updateStatus(300001)
            }

            is Result2.Success<*> -> {
                viewModel.state.update { holder ->
                    val c = it.data as List<*>?
                    if (c.isNullOrEmpty()) {
                        holder.copy(state = 300003)
                    } else {
                        // At most the first 10 templates are shown on the home page.
                        val list = HistoryStatus.arrangeFeeds(c).take(10)
                        // A new state rather than a copy, so any field not passed here returns to
                        // its default.
                        TemplateUiState(
                            list, 300002, AppPreferences.digitalUser2, taskId
                        )
                    }
                }
            }

            is Result2.Error -> {
                val exception = it.exception
                // Errors are logged only when debug flags are enabled, with an empty text when the
                // exception or its message is null.
                if (DebugFlags.isEnabled()) {
                    val message = exception?.localizedMessage ?: ""
                    AppLog.e(exception, LogFormatter.format(TagFormatter.format(AppLog, "REFACE_TAG", '['), "", message))
                }
                viewModel.updateStatus(300004)
            }
        }
    }
}

/*
 * Turns each Result2 from a feed page load into an update of FeedViewModel.state. Loading and
 * Error change only the status. Success changes only the status when the data is empty; otherwise
 * it rebuilds FeedState with the converted items, replacing the list for page 1 and appending for
 * later pages.
 */
package app.feed.viewmodel

import app.util.PermissionHelper
import app.status.HistoryStatus
import app.json.JsonUtils
import app.log.AppLog
import app.network.Result2
import app.ui4.DebugFlags
import app.util2.LogFormatter
import app.util2.TagFormatter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * feedType holds the page number that FeedViewModel.loadPage passes in, so each feedType == 1
 * check means the first page.
 */
class FeedStateCollector(
    private val viewModel: FeedViewModel,
    private val feedType: Int
) : FlowCollector<Result2<*>> {
    override suspend fun emit(value: Result2<*>) {
        if (value is Result2.Success) {
            @Suppress("UNCHECKED_CAST")
            val data = value.data as List<Any>?
            viewModel.state.update {
                when {
                    // Null or empty data keeps the current feeds: page 1 gets 300003 and any other
                    // page gets 300006.
                    data.isNullOrEmpty() -> { it.copy(status = if (feedType == 1) 300003 else 300006) }
                    else -> {
                        if (DebugFlags.isDebug()) {
                            val json = JsonUtils.toJson(data)
                            AppLog.d(LogFormatter.join(TagFormatter.prefix(AppLog, "REFACE_TAG", '['), "", json))
                        }
                        // Page 1 (first load or refresh) replaces the list; later pages are appended.
                        val mergedList = (if (feedType == 1) mutableListOf() else it.feeds.toMutableList()).apply {
                            addAll(HistoryStatus.toFeedList(data))
                        }
                        FeedState(PermissionHelper.getErrorCode(feedType, data), feedType, mergedList)
                    }
                }
            }
        }
        if (value is Result2.Error) {
            val exception = value.exception
            if (DebugFlags.isDebug()) {
                // An empty message is logged when the exception or its localized message is null.
                val localizedMessage = exception?.localizedMessage ?: ""
                AppLog.e(exception, LogFormatter.join(TagFormatter.prefix(AppLog, "REFACE_TAG", '['), "", localizedMessage))
            }
            viewModel.state.update { state ->
                state.copy(status = if (feedType == 1) 300004 else 300008)
            }
        }
        if (value is Result2.Loading) {
            viewModel.state.update { it.copy(status = if (feedType == 1) 300001 else 300005) }
        }
    }
}

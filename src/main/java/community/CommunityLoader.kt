/*
 * Sends a like or unlike for one community post and folds the result into PagesViewModel's UI
 * state. load builds a ResponseEmitter from the repository, the post id as a Long and the mode,
 * then wraps its emissions in a flow and passes that flow through FlowConverter. It collects each
 * resulting Result2 with FeedUpdateCollector. The collector sets status 9000001 on Loading and
 * 9000003 on an error or an empty payload. On a non-empty Success it rewrites the matching feed
 * entries and sets state 9000002.
 */
package community

import app.camera.repo.ResponseEmitter
import app.network.Result2
import app.log.AppLog
import app.util2.LogFormatter
import app.util2.TagFormatter
import app.ui4.DebugFlags
import app.viewtree.FlowConverter
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.FlowCollector

class CommunityLoader(private val viewModel: PagesViewModel, private val communityId: String, private val mode: Int) {
    suspend fun load() {
        // communityId.toLong() throws NumberFormatException for a non-numeric id, before any
        // request is made.
        val responseEmitter = ResponseEmitter(viewModel.repository, communityId.toLong(), mode)
        FlowConverter.convert(flow<Any?> { responseEmitter.emitTo(this) }).collect(FeedUpdateCollector(viewModel, communityId, mode))
    }

    private class FeedUpdateCollector(private val viewModel: PagesViewModel, private val communityId: String, private val mode: Int) : FlowCollector<Result2<*>> {
        override suspend fun emit(value: Result2<*>) {
            if (value is Result2.Loading) viewModel.setStatus(9000001)
            if (value is Result2.Success<*>) {
                // The cast throws ClassCastException when the payload is neither a CharSequence
                // nor null.
                val data = value.data as CharSequence?
                if (data.isNullOrEmpty()) viewModel.setStatus(9000003)
                else {
                    viewModel._uiState.update { old ->
                        // Mode 0 takes a like back, any other mode adds one
                        val updatedFeed = old.feed.map {
                            // Example: mode 1 on a post with likeNum 4 gives likeNum 5 and
                            // likeStatus 1, and mode 0 gives 3 and likeStatus 0. Every entry with
                            // that id is changed.
                            if (it.communityId == communityId) it.copy(likeNum = if (mode == 0) it.likeNum - 1 else it.likeNum + 1, likeStatus = mode)
                            else it
                        }
                        old.copy(feed = updatedFeed, state = 9000002)
                    }
                }
            }
            if (value is Result2.Error) {
                val tag = value.exception
                // The error is logged only in debug builds, but the status is set either way.
                if (DebugFlags.isDebug()) {
                    val logFilePath = tag?.localizedMessage ?: ""
                    val logger = AppLog.logger
                    logger.error(tag, LogFormatter.format(TagFormatter.format(logger, "REFACE_TAG", '['), "", logFilePath))
                }
                viewModel.setStatus(9000003)
            }
        }
    }
}

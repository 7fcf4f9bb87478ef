/*
 * Loads the first community page into the view model's UI state. The repository pager for page 1
 * is mapped to its data list and wrapped into Result2 values, which PageResultCollector receives
 * one at a time. A success with a non-empty list replaces the feed, resets the page to 1, sets a
 * state code that depends on whether exactly 20 items came back, and stamps the refresh time. An
 * error is logged only when debug flags are on and always sets a failure status.
 */
package community

import app.camera.repo.TaskPagerRepository
import app.network.Result2
import app.ui4.DebugFlags
import app.util2.LogFormatter
import app.util2.TagFormatter
import app.model3.CommunityResponse
import kotlinx.coroutines.flow.map
import app.viewtree.FlowConverter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import app.log.AppLog

class LoadCommunityPageLambda(
    private val viewModel: PagesViewModel,
    private val took: Int?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        // The raw page response: its list (or nothing) is what the collector receives.
        val pager =
            viewModel.repository.createPager(1, took).map { it.data }
        val flow = FlowConverter.toResultFlow(pager)
        val collector = PageResultCollector(viewModel)
        // Collecting suspends this coroutine until the flow ends, and each emitted value reaches
        // the collector in order.
        flow.collect(collector)
    }

    class PageResultCollector(
        private val viewModel: PagesViewModel,
    ) : FlowCollector<Result2<List<CommunityResponse>?>> {

        override suspend fun emit(value: Result2<List<CommunityResponse>?>) {
            if (value is Result2.Success) {
                val dataList = value.data
                // A null or empty success list changes nothing, so the previous feed and state
                // remain in the UI state.
                if (!dataList.isNullOrEmpty()) {
                    // update may run its lambda more than once if another writer changes the state
                    // at the same moment, so the lambda only computes the new copy.
                    viewModel._uiState.update { currentState ->
                        val feed = dataList.toCommunityItems()
                        // A count of exactly 20 picks one code and any other count picks the
                        // other, e.g. 20 items gives 3000010 and 7 items gives 300006.
                        val status = if (dataList.size == 20) 3000010 else 300006
                        // The feed is replaced rather than appended because this request is always
                        // for page 1.
                        currentState.copy(
                            feed = feed,
                            page = 1,
                            state = status,
                            refreshTime = System.currentTimeMillis()
                        )
                    }
                }
            }
            if (value is Result2.Error) {
                val error = value.exception
                if (DebugFlags.isEnabled()) {
                    // A null exception or null message is logged as an empty string.
                    val message = error?.localizedMessage ?: ""
                    val logger = AppLog.logger
                    logger.error(
                        error,
                        LogFormatter.format(
                            TagFormatter.format(logger, "REFACE_TAG", '['),
                            "",
                            message
                        )
                    )
                }
                // An error leaves the feed untouched and only passes 300011 to setStatus.
                viewModel.setStatus(300011)
            }
        }
    }
}

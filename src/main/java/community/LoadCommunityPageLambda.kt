package community

import app.camera.repo.TaskPagerRepository
import app.network.Result2
import app.ui4.DebugFlags
import app.util2.LogFormatter
import app.util2.TagFormatter
import common.FlowUtils
import converter.FlowConverter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import logging.AppLog

class LoadCommunityPageLambda(
    private val viewModel: PagesViewModel,
    private val took: Int?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        val pager =
            TaskPagerRepository.createPager(viewModel.repository, 1, took)
        val flow = FlowConverter.toResultFlow(pager)
        val collector = PageResultCollector(viewModel)
        flow.collect(collector)
    }

    class PageResultCollector(
        private val viewModel: PagesViewModel,
    ) : FlowCollector<Result2<List<TaskBean>>> {

        override suspend fun emit(value: Result2<List<TaskBean>>) {
            if (value is Result2.Success) {
                val dataList = value.data
                if (!dataList.isNullOrEmpty()) {
                    viewModel.state.update { currentState ->
                        val feed = FlowUtils.toFeed(dataList)
                        val status = if (dataList.size == 20) 3000010 else 300006
                        currentState.copy(
                            feed = feed,
                            page = 1,
                            status = status,
                            lastUpdateTime = System.currentTimeMillis()
                        )
                    }
                }
            }
            if (value is Result2.Error) {
                val error = value.exception
                if (DebugFlags.isEnabled()) {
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
                viewModel.setStatus(300011)
            }
        }
    }
}

/*
 * Runs the configured loader on the IO dispatcher, wraps its output through resultFlow, and writes
 * each resulting value into the view model's recordsState.
 */
package vip

import app.context.Result2
import app.context.SubscribeRecord
import app.context.WeChatAuthHelper
import app.context.resultFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * 记录加载任务
 */
class RecordLoadingJob(private val viewModel: PayRecordViewModel) {
    suspend fun run() {
        val flow = flow {
            // When no loader is configured, null is emitted rather than the call failing.
            emit(WeChatAuthHelper.configBean.loader?.invoke())
        }.resultFlow()
            .flowOn(Dispatchers.IO)

        flow.collect(RecordCollector(viewModel))
    }

    // 用于流收集
    class RecordCollector(private val viewModel: PayRecordViewModel) : FlowCollector<Result2<List<SubscribeRecord>?>> {
        override suspend fun emit(value: Result2<List<SubscribeRecord>?>) {
            // Setting value requires the main thread. flowOn moves only the upstream work, so
            // collection runs in run's caller's context.
            viewModel.recordsState.value = value
        }
    }
}

/*
 * Turns one page load from the repository into (status code, list) pairs for a LiveData builder.
 * invoke picks a loader by mode, runs it in a flow moved to Dispatchers.IO, and hands each Result2
 * to a collector. Both collectors map Loading, Success and Error the same way, and only non-empty
 * data goes out with its list. A mode other than 0 or 1 emits nothing.
 */
package app.template.tab

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.Dispatchers
import flow.FlowBuilder
import androidx.lifecycle.LiveDataScope
import app.camera.repo.ReportStatusTask
import app.camera.repo.UpdateStatusLambda
import app.model.UserTemplateModel
import app.network.Result2
import app.util2.LogFormatter
import app.util2.TagFormatter
import app.util3.FlowUtils
import app.viewtree.FlowConverter
import app.ui4.DebugFlags
import app.log.AppLog

// Emitted codes: 300001 loading, 300002 data, 300003 empty list, 300004 missing data or error
class TabItemsCoroutine constructor(val mode :Int, val viewModel: TemplateViewModel, val pageNumber :Int) :
    suspend (LiveDataScope<Pair<Int, Any?>>) -> Unit {

    /**
     * Runs as the block of a LiveData builder, so each pair emitted through collector becomes the
     * next LiveData value, in emission order.
     */
    override suspend operator fun invoke(collector: LiveDataScope<Pair<Int, Any?>>) {
        if(mode == 0){
            // Reading value creates the repository on first use; later calls reuse the view
            // model's instance.
            val repository = viewModel.repository.value
            // For mode 0, UpdateStatusLambda produces the flow; flowOn moves only that upstream
            // work to IO, while collection stays in this coroutine.
            val flow = FlowConverter.asFlow(FlowUtils.flowOn(FlowBuilder<Any?> { with(UpdateStatusLambda(pageNumber, repository)) { invoke() } }, Dispatchers.IO))
            flow.collect(LoadResultCollector(collector))
        }else if(mode == 1){
            val repository = viewModel.repository.value
            // For mode 1, ReportStatusTask writes into the builder's flow collector, and
            // LoadStatusCollector maps its results.
            val flow = FlowConverter.asFlow(FlowUtils.flowOn(FlowBuilder<Any?> { ReportStatusTask(pageNumber, repository).run(this) }, Dispatchers.IO))
            flow.collect(LoadStatusCollector(collector))
        }
    }

    class LoadResultCollector(val collector: LiveDataScope<Pair<Int,Any?>>) :
        FlowCollector<Result2<Any?>> {
        override suspend fun emit(value: Result2<Any?>) {
            if (value is Result2.Loading) {
                collector.emit(Pair(300001,emptyList<UserTemplateModel>()))
            }
            if (value is Result2.Success) {
                // The cast accepts any list or null; a non-list payload throws ClassCastException
                // here. Two items give (300002, those two items).
                val data = value.data as List<*>?
                if(data == null){
                    collector.emit(Pair(300004,emptyList<UserTemplateModel>()))
                }else if(data.isEmpty()){
                    collector.emit(Pair(300003,emptyList<UserTemplateModel>()))
                }else{
                    collector.emit(Pair(300002,data))
                }

            }
            if (value is Result2.Error) {
                val exception = value.exception
                // The error is logged only when DebugFlags.isDebug() is true; the emitted code is
                // 300004 either way.
                if (DebugFlags.isDebug()) {
                    val error: String = exception?.localizedMessage ?: ""
                    val logger = AppLog.logger
                    logger.error(exception, LogFormatter.format(TagFormatter.tag(logger, "REFACE_TAG", '['), "", error))
                }
                collector.emit(Pair(300004,emptyList<UserTemplateModel>()))
            }
        }
    }

    /**
     * Uses the same code mapping as LoadResultCollector, for the mode 1 flow.
     */
    class LoadStatusCollector(val collector: LiveDataScope<Pair<Int,Any?>>) :
        FlowCollector<Result2<Any?>> {
        override suspend fun emit(value: Result2<Any?>) {
            if (value is Result2.Loading) {
                collector.emit(Pair(300001,emptyList<UserTemplateModel>()))
            }
            if (value is Result2.Success) {
                val data = value.data as List<*>?
                if(data == null){
                    collector.emit(Pair(300004,emptyList<UserTemplateModel>()))
                }else if(data.isEmpty()){
                    collector.emit(Pair(300003,emptyList<UserTemplateModel>()))
                }else{
                    collector.emit(Pair(300002,data))
                }

            }
            if (value is Result2.Error) {
                val exception = value.exception
                if (DebugFlags.isDebug()) {
                    val error: String = exception?.localizedMessage ?: ""
                    val logger = AppLog.logger
                    logger.error(exception, LogFormatter.format(TagFormatter.tag(logger, "REFACE_TAG", '['), "", error))
                }
                collector.emit(Pair(300004,emptyList<UserTemplateModel>()))
            }
        }
    }
}

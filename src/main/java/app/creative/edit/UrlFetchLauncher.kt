/*
 * Runs a StatusConfirmer request for one url on Dispatchers.IO and logs every value it emits, but
 * only when debug flags are on. fetch suspends until the flow completes, and nothing is returned
 * or stored, so the caller gets no result.
 */
package app.creative.edit

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import flow.FlowBuilder
import app.camera.repo.StatusConfirmer
import app.log.AppLog
import app.ui4.DebugFlags
import app.util2.LogFormatter
import app.util2.TagFormatter
import app.util3.FlowUtils

class UrlFetchLauncher(
    private val viewModel: CreativeTemplateViewModel,
    private val url: String,
) {
    /**
     * The scope is not used to launch anything; it only provides the log tag.
     */
    suspend fun fetch(scope: CoroutineScope) {
        val repository = viewModel.repositoryLazy.value
        val posting = FlowUtils.flowOn(
            delegate = FlowBuilder<Any?> { StatusConfirmer(repository, url).emitTo(this) },
            context = Dispatchers.IO
        )
        posting.collect(FlagLogCollector(scope))
    }

    // Logs every flag emitted for the url, tagged with the scope's class name.
    class FlagLogCollector(private val scope: CoroutineScope) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // A null value is logged as the text "null".
            val message = value.toString()
            // The tag is the runtime class name of whichever scope the caller passed in.
            val tag = scope.javaClass.simpleName
            if (DebugFlags.isEnabled()) {
                val logger = AppLog.logger
                logger.log(LogFormatter.format(TagFormatter.logTag(logger, tag, '['), "", message))
            }
        }
    }
}

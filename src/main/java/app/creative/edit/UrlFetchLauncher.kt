package app.creative.edit

import app.camera.repo.StatusConfirmer
import app.log.AppLog
import app.ui4.DebugFlags
import app.util2.LogFormatter
import app.util2.TagFormatter
import app.util3.FlowUtils
import ih.d0_2
import ih.p0_2
import lh.f_2
import lh.j0_2

class UrlFetchLauncher(
    private val viewModel: CreativeTemplateViewModel,
    private val url: String,
) {
    suspend fun fetch(scope: d0_2) {
        val repository = viewModel.repositoryLazy.value
        val posting = FlowUtils.flowOn(
            delegate = j0_2(StatusConfirmer(repository, url, null)),
            context = p0_2.b
        )
        posting.a(FlagLogCollector(scope))
    }

    // Logs every flag emitted for the url, tagged with the scope's class name.
    class FlagLogCollector(private val scope: d0_2) : f_2<Boolean> {
        override suspend fun b(value: Boolean) {
            val message = value.toString()
            val tag = scope.javaClass.simpleName
            if (DebugFlags.isEnabled()) {
                val logger = AppLog.logger
                logger.log(LogFormatter.format(TagFormatter.logTag(logger, tag, '['), "", message))
            }
        }
    }
}

package community

import app.camera.repo.RecordRemoveLambda
import common.FlowUtils
import converter.FlowConverter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow

class DeleteOlderThanLambda(
    private val viewModel: PagesViewModel,
    private val days: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val records = FlowConverter.toResultFlow(
            flow(RecordRemoveLambda(viewModel.pending, days))
        )
        FlowUtils.collectAll(records)


    }
}

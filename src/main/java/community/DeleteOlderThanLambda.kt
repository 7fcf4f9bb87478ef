/*
 * Runs RecordRemoveLambda with the view model's pending value and the day count inside a flow
 * builder, passes that flow through FlowConverter.toResultFlow, then hands it to
 * FlowUtils.collectAll.
 */
package community

import app.camera.repo.RecordRemoveLambda
import app.util3.FlowUtils
import app.viewtree.FlowConverter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow

class DeleteOlderThanLambda(
    private val viewModel: PagesViewModel,
    private val days: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The flow is cold, so building it starts nothing; the lambda body runs only when the flow
        // is collected below.
        val records = FlowConverter.toResultFlow(
            flow<Any?> { RecordRemoveLambda(viewModel.pending, days).invoke(this) }
        )
        FlowUtils.collectAll(records)


    }
}

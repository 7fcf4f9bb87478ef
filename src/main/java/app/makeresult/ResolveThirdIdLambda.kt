package app.makeresult

import app.camera.repo.NameLookupLambda
import app.viewtree.FlowConverter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow

suspend fun MakingTaskViewModel.resolveThirdId(thirdId: String) {
    FlowConverter.convert(flow<Any?> { NameLookupLambda(taskCache, thirdId)(this) }).collect(
        ThirdIdResultCollector(this)
    )
}

/** Coroutine body for MakeResultActivity: resolves the template of [thirdId] (its author) into the view model. */
class ResolveThirdIdLambda(
    private val viewModel: MakingTaskViewModel,
    private val thirdId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.resolveThirdId(thirdId)
    }
}

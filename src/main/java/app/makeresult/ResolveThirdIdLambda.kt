package app.makeresult

import app.camera.repo.NameLookupLambda
import flows.FlowConverter
import kotlinx.coroutines.flow.flow

suspend fun MakingTaskViewModel.resolveThirdId(thirdId: String) {
    FlowConverter.convert(flow(NameLookupLambda(taskCache, thirdId))).collect(
        ThirdIdResultCollector(this)
    )
}

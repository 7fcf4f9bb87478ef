package app.makeresult

import app.viewtree.FlowConverter

internal suspend fun MakingTaskViewModel.loadMakeResult(
    templateId: String,
    thirdId: String,
    path: String,
    templateGroup: String,
    sourceGroup: String?
) {
    FlowConverter.convert(
        taskApi.loadMakeResult(
            templateId,
            thirdId,
            path,
            templateGroup,
            sourceGroup
        )
    ).collect(
        MakeResultCollector(this, thirdId)
    )
}

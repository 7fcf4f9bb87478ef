/*
 * Submits the material for an image task through taskApi, sending a null sourceGroup as an empty
 * string, and hands each Result2 the converted flow emits to MakeResultCollector.
 */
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
        // submits the image task; the collector then waits for it
        taskApi.submitMaterial(
            templateId,
            thirdId,
            path,
            templateGroup,
            sourceGroup.orEmpty()
        )
    ).collect(
        MakeResultCollector(this, thirdId)
    )
}

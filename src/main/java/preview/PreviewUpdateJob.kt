/*
 * Converts a UserTemplateModel into an ImageTemplateResponse and pushes it into the view model's
 * preview state through applyPreviewData, without a network load.
 */
package preview

import app.model.UserTemplateModel
import app.model3.ImageTemplateResponse
import app.model3.MaterialImage

class PreviewUpdateJob(
    private val response: UserTemplateModel,
    private val viewModel: MakePreviewViewModel,
) {
    suspend fun run() {
        // Null fields fall back to 0, "" or an empty list, the thumbnail is the url of the first
        // list entry, and the positional numbers are passed exactly as written.
        var template =  ImageTemplateResponse(
            id = response.id?.toLong() ?: 0L,
            name =response.name ?: "",
            thirdId =response.thirdId ?: "",
            thumbnailImageUrl =response.list?.firstOrNull()?.url ?: "",
            diamondAmount = response.diamondAmount ?: 0,
            1,
            authorBizId =  response.authorBizId ?: "",
            authorName = response.authorName ?: "",
            0,
            1,
            0,
            images = response.list?.map {
                MaterialImage(
                    thirdMaterialItemId = it.thirdMaterialItemId ?: "",
                    url = it.url ?: ""
                )
            } ?: emptyList()
        )
        // This sets status 300002 and selects the first image, as a loaded template would.
        viewModel.applyPreviewData(template)
    }
}

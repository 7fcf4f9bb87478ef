/*
 * Opens MakeResultActivity for a history item and chooses the start overload by whether the item
 * has image URLs. Nothing happens while the fragment has no activity.
 */
package app.gallery

import app.model2.HistoryItemUiState
import com.valnonix.ai.camera.ui.result.MakeResultActivity

class ResultLauncher(val fragment: HistoryFragment) : (HistoryItemUiState) -> Unit {
    override fun invoke(item: HistoryItemUiState) {
        val activity = fragment.activity
        activity?.let { nonNullActivity ->
            if (item.imgUrls.isEmpty()) {
                MakeResultActivity.start(
                    nonNullActivity,
                    item.thirdId,
                    item.thirdMaterialItemId,
                    item.materialCategoryName,
                    item.thirdMaterialItemUrl,
                    item.imageTaskId
                )
            } else {
                MakeResultActivity.start(
                    nonNullActivity,
                    item.thirdId,
                    item.thirdMaterialItemId,
                    item.materialCategoryName,
                    item.thirdMaterialItemUrl,
                    item.imgUrls
                )
            }
        }
    }
}

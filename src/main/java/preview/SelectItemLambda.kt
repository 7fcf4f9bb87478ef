/*
 * Function object that passes a tapped preview item to the view model's itemSelectFlow.
 */
package preview

import com.valnonix.ai.camera.ui.preview.MakePreviewActivity

class SelectItemLambda(private val activity: MakePreviewActivity) :
    (MakePreviewItemUiState) -> Unit {
    override fun invoke(item: MakePreviewItemUiState) {
        activity.viewModel.itemSelectFlow(item)
    }

}

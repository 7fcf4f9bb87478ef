package app.gallery

import app.dialog.DeleteBottomDialog
import app.model2.HistoryItemUiState
import app.ui4.AppUtils

class GenerateHandler(val fragment: HistoryFragment) : (HistoryItemUiState) -> Unit {
    override fun invoke(item: HistoryItemUiState) {
        val imageTaskId = item.imageTaskId
        val mainHandler = AppUtils.mainHandler
        if (fragment.bottomSheet == null) {
            fragment.bottomSheet = DeleteBottomDialog()
        }
        fragment.bottomSheet?.let {
            it.onConfirm = ShowDialogAction(fragment, imageTaskId)
            it.show(fragment.childFragmentManager, "${System.currentTimeMillis()}")
        }
    }
}

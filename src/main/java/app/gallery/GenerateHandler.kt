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
            // showNow adds it at once, so a second row's tap before the next frame finds it added.
            if (it.isAdded) return
            it.onConfirm = ShowDialogAction(fragment, imageTaskId)
            it.showNow(fragment.childFragmentManager, "${System.currentTimeMillis()}")
        }
    }
}

/*
 * Runnable whose kind picks the job. Kind 0 reports an ApiRepository's current popup-showing state
 * and stores it, and any other kind dismisses a LoadingDialog. The target must have the matching
 * type or the cast throws.
 */
package app.ui2

import pay.LoadingDialog

class PopupRunnable(val kind: Int, val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val apiRepository = target as ApiRepository
                val showing = apiRepository.popupView.isPopupShowing
                apiRepository.onPopupStateChanged(showing)
                apiRepository.lastPopupShowing = showing
            }
            else -> {
                val loadingDialog = target as LoadingDialog
                val level = LoadingDialog.DEFAULT_LEVEL
                loadingDialog.dismiss()
            }
        }
    }
}

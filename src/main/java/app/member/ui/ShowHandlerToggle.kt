package app.member.ui

import app.dispatch.FragmentRunnable
import app.ui4.AppUtils

/**
 * Reacts to MemberDialogFragment's loading state:
 * schedules the loading runnable when shown, otherwise cancels it and dismisses the loading dialog.
 */
internal class ShowHandlerToggle(
    private val dialog: MemberDialogFragment,
) : (Boolean) -> Unit {

    override operator fun invoke(show: Boolean) {
        if (show) {
            AppUtils.postDelayed(dialog.mainHandler, 100L, FragmentRunnable(1, dialog))
        } else {
            dialog.mainHandler.removeCallbacksAndMessages(null)
            dialog.loadingDialog?.dismissLoading()
        }
    }
}

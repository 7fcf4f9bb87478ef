/*
 * Runnable whose non-zero types show a loading dialog inside a MemberDialogFragment, while type 0
 * builds a canceled-request error for a payment fragment.
 */
package app.dispatch

import app.dialog.LoadingDialog
import app.member.ui.MemberDialogFragment

class FragmentRunnable(val type: Int, val target: Any) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val fragment = target as MemberPayFragment.CancelCallback

                RequestError("Request is canceled", 0, null)
                fragment as CancelHandler
                throw NullPointerException()
            }
            else -> {
                val fragment = target as MemberDialogFragment
                val factory = LoadingDialog.Factory
                val dialog = factory.newInstance(null)
                // The dialog is stored on the fragment before it is shown, so the fragment holds a
                // reference to it.
                fragment.loadingDialog = dialog
                val fragmentManager = fragment.childFragmentManager
                // A millisecond timestamp tag keeps each shown dialog distinct within the child
                // FragmentManager.
                val tag = System.currentTimeMillis().toString()
                dialog.show(fragmentManager, tag)
            }
        }
    }
}

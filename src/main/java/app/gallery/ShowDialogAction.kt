/*
 * Dismisses the fragment's delete sheet and shows its shared confirmation dialog, wired to delete
 * one task id.
 */
package app.gallery

import androidx.core.os.bundleOf
import app.dialog.DeleteConfirmDialog

class ShowDialogAction(
    private val fragment: HistoryFragment,
    private val taskId: String
) : () -> Unit {
    override fun invoke() {
        fragment.bottomSheet?.dismiss()
        fragment.dialog ?: DeleteConfirmDialog().apply { arguments = bundleOf() }.also { fragment.dialog = it }
        // The handler is reset on every call, so confirming deletes the task id from the most
        // recent call.
        fragment.dialog?.onConfirm = DeleteTaskAction(fragment, taskId)
        fragment.dialog?.show(fragment.childFragmentManager, System.currentTimeMillis().toString())
    }
}

/*
 * Two click listeners for DeleteConfirmDialog that share a 300 ms repeat guard. The guard time is
 * read and stored on the view given at construction, not on the view passed to onClick.
 */
package app.dialog

import android.view.View
import android.widget.Checkable
import app.view.ViewUtils

/** Confirm button of [DeleteConfirmDialog]: runs onConfirm and closes; repeats within 300 ms are dropped. */
class ActionClickListener(private val view: View, private val dialog: DeleteConfirmDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        // Example: with the last accepted click at 5000 ms, a click at 5200 ms is ignored.
        // Checkable views always pass.
        if (now - ViewUtils.getLastClickTime(view) > 300L || view is Checkable) {
            ViewUtils.setLastClickTime(view, now)
            // onConfirm runs before dismiss. When it is null, the click only closes the dialog.
            dialog.onConfirm?.invoke()
            dialog.dismiss()
        }
    }
}

/** Cancel button of [DeleteConfirmDialog]: closes it; repeats within 300 ms are dropped. */
class DismissActionClickListener(private val view: View, private val dialog: DeleteConfirmDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        if (now - ViewUtils.getLastClickTime(view) > 300L || view is Checkable) {
            // Records the click time before closing, so a second tap within 300 ms does nothing.
            ViewUtils.setLastClickTime(view, now)
            dialog.dismiss()
        }
    }
}

/*
 * Forwards a click to the optional delegate first, then dismisses the dialog.
 */
package pay

import android.view.View

class DelegatingDismissListener(
    private val delegate: View.OnClickListener?,
    private val dialog: ConfirmDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        delegate?.onClick(v)
        dialog.dismiss()
    }
}

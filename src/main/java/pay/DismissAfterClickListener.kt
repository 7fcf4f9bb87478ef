/*
 * Dismisses the given confirm dialog whenever the view it is attached to is clicked.
 */
package pay

import android.view.View

class DismissAfterClickListener(
    private val dialog: ConfirmDialog
) : View.OnClickListener {
    private val delegate: View.OnClickListener? = null

    override fun onClick(v: View?) {
        delegate?.onClick(v)
        dialog.dismiss()
    }
}

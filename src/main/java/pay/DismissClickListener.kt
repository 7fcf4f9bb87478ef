/*
 * Dismisses the held dialog on every click, regardless of which view was clicked.
 */
package pay

import android.view.View

class DismissClickListener(
    private val dialog: ConfirmDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}

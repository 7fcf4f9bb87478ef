/*
 * Click listener that either finishes the purchase history screen or dismisses a dialog, chosen by
 * a type code.
 */
package app.purchasehistory

import android.view.View
import com.valnonix.ai.camera.ui.diamond.history.PurchaseHistoryActivity
import android.content.DialogInterface

class FinishOrDismissClickListener(
    private val type: Int,
    private val target: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> { // finish activity
                // Type 0 requires target to be a PurchaseHistoryActivity, and any other type
                // requires a DialogInterface. Otherwise the cast throws ClassCastException.
                val activity = target as PurchaseHistoryActivity
                activity.finish()
            }
            else -> { // dismiss dialog
                val dialog = target as DialogInterface
                dialog.dismiss()
            }
        }
    }
}

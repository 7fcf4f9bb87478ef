/*
 * On a click, passes the model's current PurchaseOption to its onItemClick. Clicks within 300 ms
 * of the previous accepted click are ignored unless the view is Checkable. The option is read at
 * click time, not at bind time.
 */
package app.purchase2

import app.view.ViewUtils
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout

class DiamondItemClickListener(val view: View, val owner: PurchaseDiamondItemModel) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - ViewUtils.getLastClickTime(view) > 300 || view is Checkable) {
            ViewUtils.setLastClickTime(view, now)
            val root = view as ConstraintLayout
            owner.onItemClick?.invoke(owner.uiState)
        }
    }
}

/*
 * Calls the recharge row's onItemClick when the row is tapped. Taps within 300 ms of the last
 * accepted one are dropped unless the view is Checkable.
 */
package app.purchase2

import app.view.ViewUtils
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.LinearLayoutCompat

class RechargeItemClickListener(val view: View, val owner: RechargeItemBase) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - ViewUtils.getLastClickTime(view) > 300 || view is Checkable) {
            ViewUtils.setLastClickTime(view, now)
            val root = view as LinearLayoutCompat
            owner.onItemClick()
        }
    }
}

/*
 * When the agreement text is tapped, calls the recharge row's onRechargeAgreementClick. Taps
 * within 300 ms of the last accepted one are ignored unless the view is Checkable.
 */
package app.purchase2

import app.view.ViewUtils
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView

class RechargeAgreementClickListener(val view: View, val owner: RechargeItemBase) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - ViewUtils.getLastClickTime(view) > 300 || view is Checkable) {
            ViewUtils.setLastClickTime(view, now)
            val textView = view as AppCompatTextView
            owner.onRechargeAgreementClick()
        }
    }
}

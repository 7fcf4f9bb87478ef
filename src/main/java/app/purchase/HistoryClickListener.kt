/*
 * Opens the purchase history screen from the purchase activity when the bound text view is tapped.
 * Taps are throttled by the last-click time that ViewUtils keeps for that view.
 */
package app.purchase

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import app.view.ViewUtils
import com.valnonix.ai.camera.ui.diamond.history.PurchaseHistoryActivity
import com.valnonix.ai.camera.ui.diamond.purchase.PurchaseDiamondActivity

class HistoryClickListener(
    view: TextView,
    val activity: PurchaseDiamondActivity
) : View.OnClickListener {
    /**
     * Keeps the constructor's view, not the clicked one. The throttle reads and writes its
     * last-click time.
     */
    val view: View = view

        override fun onClick(view: View) {
        val nowTime = System.currentTimeMillis()
        // Ignore repeated clicks within 300 ms, except on checkable views
        if (nowTime - ViewUtils.getLastClickTime(this.view) > 300L || (this.view is Checkable)) {
            // The time is recorded before the new screen starts, so a quick double tap starts only
            // one history activity.
            ViewUtils.setLastClickTime(this.view, nowTime)
            this.view as TextView
            activity.startActivity(android.content.Intent(activity, PurchaseHistoryActivity::class.java))
        }
    }
}

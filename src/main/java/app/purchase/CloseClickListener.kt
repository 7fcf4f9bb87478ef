/*
 * Closes the purchase activity when the bound image is tapped, dropping taps that come too soon
 * after the last one accepted for that view.
 */
package app.purchase

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import app.view.ViewUtils
import com.valnonix.ai.camera.ui.diamond.purchase.PurchaseDiamondActivity

class CloseClickListener(
    view: ImageView,
    val activity: PurchaseDiamondActivity
) : View.OnClickListener {
    /**
     * Keeps the constructor's view, not the clicked one. Both the throttle and the cast below read
     * this field.
     */
    val view: View = view

    override fun onClick(view: View) {
        val nowTime = System.currentTimeMillis()
        // Ignore repeated clicks within 300 ms, except on checkable views
        if (nowTime - ViewUtils.getLastClickTime(this.view) > 300L || (this.view is Checkable)) {
            // The time is stored before finishing, so a second tap within 300 ms is dropped.
            ViewUtils.setLastClickTime(this.view, nowTime)
            this.view as ImageView
            activity.finish()
        }
    }
}

/*
 * Opens the diamond purchase screen through PurchaseDiamondActivity.Launcher when the text view is
 * tapped. It passes fragment.context without a null check.
 */
package ui.mine.vip

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import app.view.lastClickTime
import com.valnonix.ai.camera.ui.diamond.purchase.PurchaseDiamondActivity

/**
 * 充值钻石
 */
class PurchaseClickListener(
    view: AppCompatTextView,
    private val fragment: VipFragment
) : View.OnClickListener {
    private val view: View = view

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = this.view.lastClickTime
        // Taps within 300 ms of the last accepted one are dropped, and dropped taps do not change
        // the stored time.
        if (currentTime - lastClickTime > 300L || this.view is Checkable) {
            this.view.lastClickTime = currentTime
            val trendText = this.view as AppCompatTextView
            PurchaseDiamondActivity.Launcher
                .start(fragment.context)
        }
    }
}

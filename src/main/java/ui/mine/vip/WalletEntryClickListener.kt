/*
 * Opens the welfare wallet screen from the VIP guide block. Taps within 300 ms of the previous one
 * are ignored, with the last-click time stored on the layout rather than on the tapped view.
 */
package ui.mine.vip

import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.valnonix.ai.camera.ui.wallet.WelfareWalletActivity
import app.view.lastClickTime
import app.view.setLastClickTime

class WalletEntryClickListener(
    layout: ConstraintLayout,
    private val fragment: VipFragment
) : View.OnClickListener {
    private val layout: View = layout

    override fun onClick(view: View?) {
        val currentTime = System.currentTimeMillis()
        // Ignore repeated clicks within 300 ms, except on checkable views
        if (currentTime - layout.lastClickTime() > 300L || layout is Checkable) {
            layout.setLastClickTime(currentTime)
            // fragment.activity is null when the fragment is not attached, and it is passed on
            // unchanged.
            WelfareWalletActivity.start(fragment.activity)
        }
    }
}

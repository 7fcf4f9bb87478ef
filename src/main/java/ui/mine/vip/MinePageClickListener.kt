/*
 * Handles taps on the mine page's non-VIP guide block. Taps within 300 ms of the previous one are
 * ignored, and the last-click time is kept on the layout, not on the tapped view. Each accepted
 * tap sends action 800001 with source "me" to the fragment.
 */
package ui.mine.vip

import app.core.AppPreferences
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import app.view.lastClickTime
import app.view.setLastClickTime

class MinePageClickListener(
    layout: ConstraintLayout,
    private val fragment: VipFragment
) : View.OnClickListener {
    private val layout: View = layout

    override fun onClick(view: View?) {
        val currentTime = System.currentTimeMillis()
        // Ignore repeated clicks within 300 ms, except on checkable views
        if (currentTime - layout.lastClickTime() > 300L || layout is Checkable) {
            layout.setLastClickTime(currentTime)
            // The state is 1 when AppPreferences.isLogin2 is false and 0 when the user is logged
            // in.
            val state = if (!AppPreferences.isLogin2) 1 else 0
            fragment.handleAction(800001, "me", state, "page_mine")
        }
    }
}

/*
 * Switches the profile pager to page 0, the history list, when the history label is tapped. Taps
 * within 300 ms of the last accepted one are ignored.
 */
package app.gallery

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import app.binding2.ProfileBinding
import app.view.getLastClickTime
import app.view.setLastClickTime

class TabSwitchToFirstListener(
    private val view: AppCompatTextView, private val binding: ProfileBinding
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val nowTime = System.currentTimeMillis()
        // Ignore repeated clicks within 300 ms
        if (nowTime - getLastClickTime(view) > 300L || view is Checkable) {
            setLastClickTime(view, nowTime)
            (view as AppCompatTextView)
            // The one-argument setCurrentItem scrolls smoothly, and MineFragment's page callback
            // then restyles the tab labels.
            binding.viewPager.setCurrentItem(0)
        }
    }
}

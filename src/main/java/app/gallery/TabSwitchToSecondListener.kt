/*
 * Switches the profile pager to page 1, the collect list, when the collect label is tapped. Taps
 * within 300 ms of the last accepted one are ignored.
 */
package app.gallery

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import app.binding2.ProfileBinding
import app.view.getLastClickTime
import app.view.setLastClickTime

class TabSwitchToSecondListener(
    private val view: AppCompatTextView,
    private val binding: ProfileBinding
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val nowTime = System.currentTimeMillis()
        // Ignore repeated clicks within 300 ms
        if (nowTime - getLastClickTime(view) > 300L || view is Checkable) {
            setLastClickTime(view, nowTime)
            (view as AppCompatTextView)
            // The one-argument setCurrentItem scrolls smoothly, and MineFragment's page callback
            // then marks the second tab as selected.
            binding.viewPager.setCurrentItem(1)
        }
    }
}

/*
 * Shows the share sheet built by ShareDetailFragment.Factory with the "page_mine" argument, after
 * the repeat-tap filter.
 */
package ui.mine.vip

import android.view.View
import android.widget.Checkable
import app.view.lastClickTime
import com.valnonix.ai.widget.radiusview.RadiusTextView
import share.ShareDetailFragment

/**
 * 点击分享
 */
class RadiusTextClickListener(
    view: RadiusTextView,
    private val fragment: VipFragment
) : View.OnClickListener {
    private val view: View = view

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = this.view.lastClickTime
        // 300毫秒内的重复点击忽略，Checkable控件除外
        if (currentTime - lastClickTime > 300L || this.view is Checkable) {
            // Only accepted taps update the stored time. For example, with taps 200 ms apart
            // starting at 0 ms, the taps at 0 and 400 ms are accepted and the one at 200 ms is
            // dropped.
            this.view.lastClickTime = currentTime
            val pTextView = this.view as RadiusTextView
            // Using the current time as the tag gives each shown sheet a different tag.
            ShareDetailFragment.Factory.newInstance("page_mine")
                .show(fragment.childFragmentManager, "${System.currentTimeMillis()}")
        }
    }
}

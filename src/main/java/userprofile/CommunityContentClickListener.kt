/*
 * Switches the profile pager to page 0 on a tap, ignoring taps that come too soon after the last
 * accepted one.
 */
package userprofile

import android.view.View
import android.widget.Checkable
import app.view.getLastClickTime
import app.view.setLastClickTime
import com.valnonix.ai.camera.ui.profile.UserProfileActivity

/**
 * Debounced tap on a profile tab: shows the community posts page (page 0).
 */
class CommunityContentClickListener(view: View, private val activity: UserProfileActivity) : View.OnClickListener {
    private val view: View = view
    override fun onClick(clickedView: View?) {
        val currentTime = System.currentTimeMillis()
        // Ignore repeated clicks within 300 ms, except on checkable views
        if (currentTime - view.getLastClickTime() > 300L || view is Checkable) {
            // The time is stored only for accepted taps: taps at 1000 and 1200 ms keep 1000, so a
            // tap at 1301 passes.
            view.setLastClickTime(currentTime)
            activity.mBinding.viewPager.currentItem = 0
        }
    }
}

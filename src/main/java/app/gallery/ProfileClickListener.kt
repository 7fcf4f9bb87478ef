/*
 * Opens the current user's profile from a RadiusTextView in MineFragment, passing the stored user
 * id and 0. Taps are debounced to one per 300 ms per view.
 */
package app.gallery

import android.view.View
import android.widget.Checkable
import app.core.AppPreferences
import app.view.ViewUtils
import com.valnonix.ai.camera.ui.profile.UserProfileActivity
import com.valnonix.ai.widget.radiusview.RadiusTextView

class ProfileClickListener(
    val view: RadiusTextView,
    val target: MineFragment
) : View.OnClickListener {
    override fun onClick(view2: View) {
        val now = System.currentTimeMillis()
        // Ignore repeated clicks within 300 ms, except on checkable views
        if (now - ViewUtils.getLastClickTime(view) > 300L || view is Checkable) {
            // The time is stored against the view, so the next tap is measured from this one.
            ViewUtils.setLastClickTime(view, now)
            UserProfileActivity.Navigator.start(target.activity, AppPreferences.getInstance().getUserId(), 0)
        }
    }
}

/*
 * Opens a new ModifyUserInfoDialog on the profile's fragment manager for each accepted tap on
 * edit.
 */
package userprofile

import android.view.View
import android.widget.Checkable
import app.userinfo.ModifyUserInfoDialog
import app.view.getLastClickTime
import app.view.setLastClickTime
import com.valnonix.ai.camera.ui.profile.UserProfileActivity

/**
 * Debounced tap on "edit" (shown on the user's own profile only): opens the profile edit dialog.
 */
class EditButtonClickListener(view: View, private val activity: UserProfileActivity) : View.OnClickListener {
    /**
     * The guard reads the view given at construction, not the clicked view passed to onClick.
     */
    private val view: View = view
    override fun onClick(clickedView: View?) {
        val currentTime = System.currentTimeMillis()
        // Ignore repeated clicks within 300 ms, except on checkable views
        if (currentTime - view.getLastClickTime() > 300L || view is Checkable) {
            // Only accepted taps move the timestamp: taps at 0 and 250 ms keep 0, so the next tap
            // passes from 301 ms.
            view.setLastClickTime(currentTime)
            // Tagged with the current time, so each click shows a new dialog instance.
            ModifyUserInfoDialog().show(activity.supportFragmentManager, "${System.currentTimeMillis()}")
        }
    }
}

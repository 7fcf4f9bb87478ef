/*
 * Click listener that debounces on the view given at construction and, on an accepted tap, shows a
 * new profile-edit dialog in the activity's fragment manager.
 */
package h9

import android.view.View
import android.widget.Checkable
import app.userinfo.ModifyUserInfoDialog
import app.view.getLastClickTime
import app.view.setLastClickTime
import com.valnonix.ai.camera.ui.creative.CreativeCenterActivity

/**
 * Debounced tap on "edit" next to the creator's name: opens the profile edit dialog.
 */
class EditClickListener(view: View, private val activity: CreativeCenterActivity) : View.OnClickListener {
    private val view: View = view
    override fun onClick(clickedView: View?) {
        val currentTime = System.currentTimeMillis()
        // Ignore repeated clicks within 300 ms, except on checkable views
        if (currentTime - view.getLastClickTime() > 300L || view is Checkable) {
            view.setLastClickTime(currentTime)
            // The current time in milliseconds is the fragment tag, so each accepted tap adds a
            // dialog under a distinct tag.
            ModifyUserInfoDialog().show(activity.supportFragmentManager, System.currentTimeMillis().toString())
        }
    }
}

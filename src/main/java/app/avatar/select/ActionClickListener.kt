/*
 * Opens an image dialog for the activity's current item when a LinearLayoutCompat is clicked,
 * skipping clicks that come within 300 ms of the last accepted one on the same view.
 */
package app.avatar.select

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.LinearLayoutCompat
import com.valnonix.ai.camera.ui.digitalhead.DigitalAvatarHeadSelectActivity
import share.ImageDialogs
import app.view.ViewUtils

class ActionClickListener(
    private val view: View,
    private val activity: DigitalAvatarHeadSelectActivity,
) : View.OnClickListener {
    override fun onClick(v: View) {
        System.currentTimeMillis().let { clickTime ->
            // Ignore repeated clicks within 300 ms
            if (clickTime - ViewUtils.getLastClickTime(view) > 300L || view is Checkable) {
                ViewUtils.setLastClickTime(view, clickTime)
                view as LinearLayoutCompat
                activity.currentItem?.url?.let {
                    ImageDialogs.ImageDialogFactory.newInstance(3, it)
                        .show(activity.supportFragmentManager, System.currentTimeMillis().toString())
                }
            }
        }
    }
}

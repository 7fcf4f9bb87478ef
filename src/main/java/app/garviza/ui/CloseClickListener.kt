/*
 * Finishes the digital avatar activity when the close image is tapped, ignoring taps within 300 ms
 * of the last accepted one.
 */
package app.garviza.ui

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import app.view.ViewUtils
import com.valnonix.ai.camera.ui.garviza.DigitalAvatarMakeActivity

class CloseClickListener(
    view: ImageView,
    private val activity: DigitalAvatarMakeActivity,
) : View.OnClickListener {
    private val mView: View = view

    override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis()
        // The last click time is stored per view by ViewUtils, and Checkable views skip the check.
        // For example, taps at 1000 and 1250 ms accept only the first.
        if (currentClickTime - ViewUtils.getLastClickTime(mView) > 300L || mView is Checkable) {
            ViewUtils.setLastClickTime(mView, currentClickTime)
            val imageView = mView as ImageView
            activity.finish()
        }
    }
}

/*
 * Debounced crop-ratio button: an accepted tap hands ImageCropActivity 16f / 9f as width over
 * height, about 1.78.
 */
package app.imagecrop

import android.view.View
import android.widget.Checkable
import com.valnonix.ai.camera.ui.imagecrop.ImageCropActivity
import app.view.lastClickTime

/** Locks the crop frame to 16:9. */
class Ratio169ClickListener(view: View, private val activity: ImageCropActivity) : View.OnClickListener {

    private val view: View = view

    override fun onClick(v: View?) {
        // Clicks within 300 ms of the last one are ignored; checkable views always pass.
        val now = System.currentTimeMillis()
        if (now - view.lastClickTime > 300 || view is Checkable) {
            // Only accepted taps move the stamp, so taps 100 ms apart pass at 0 ms and 400 ms,
            // since 300 ms is not over the limit.
            view.lastClickTime = now
            activity.applyTargetAspectRatio(16f / 9f)
        }
    }
}

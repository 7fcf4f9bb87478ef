/*
 * Debounced crop-ratio button whose ratio comes from the display: an accepted tap hands
 * ImageCropActivity the screen's width over height.
 */
package app.imagecrop

import android.view.View
import android.widget.Checkable
import com.valnonix.ai.camera.ui.imagecrop.ImageCropActivity
import app.view.lastClickTime

/** Locks the crop frame to the aspect ratio of this phone's screen. */
class UserPhoneRatioClickListener(view: View, private val activity: ImageCropActivity) : View.OnClickListener {

    private val view: View = view

    override fun onClick(v: View?) {
        // Clicks within 300 ms of the last one are ignored; checkable views always pass.
        val now = System.currentTimeMillis()
        if (now - view.lastClickTime > 300 || view is Checkable) {
            view.lastClickTime = now
            // The ratio is computed afresh on each accepted tap, so it follows the display metrics
            // at that moment.
            activity.applyTargetAspectRatio(phoneRatio())
        }
    }

    /** Width over height of the screen. */
    private fun phoneRatio(): Float {
        val metrics = activity.resources.displayMetrics
        // Float division: a 1080 by 2400 screen gives 0.45.
        return metrics.widthPixels.toFloat() / metrics.heightPixels
    }
}

/*
 * After a 300 ms click throttle kept on the constructor's view, it passes the loaded picture's
 * width-to-height ratio to the activity's applyTargetAspectRatio.
 */
package app.imagecrop

import android.view.View
import android.widget.Checkable
import com.valnonix.ai.camera.ui.imagecrop.ImageCropActivity
import app.view.lastClickTime

/** Locks the crop frame to the aspect ratio of the loaded picture. */
class InitialRatioClickListener(view: View, private val activity: ImageCropActivity) : View.OnClickListener {

    private val view: View = view

    override fun onClick(v: View?) {
        // Clicks within 300 ms of the last one are ignored; checkable views always pass.
        val now = System.currentTimeMillis()
        if (now - view.lastClickTime > 300 || view is Checkable) {
            view.lastClickTime = now
            activity.applyTargetAspectRatio(initialRatio())
        }
    }

    /** Width over height of the loaded picture; 0 (the source ratio) while nothing is loaded. */
    private fun initialRatio(): Float {
        val drawable = activity.cropImageView.drawable ?: return 0f
        val w = drawable.intrinsicWidth
        val h = drawable.intrinsicHeight
        // Example: a 3000x4000 picture gives 0.75; a drawable with no intrinsic size reports -1
        // and gives 0.
        return if (w > 0 && h > 0) w.toFloat() / h else 0f
    }
}

/*
 * After a 300 ms click throttle kept on the constructor's view, not on the clicked v, it switches
 * the uCrop overlay to freestyle crop mode.
 */
package app.imagecrop

import android.view.View
import android.widget.Checkable
import com.valnonix.ai.camera.ui.imagecrop.ImageCropActivity
import com.yalantis.ucrop.view.OverlayView
import app.view.lastClickTime

/** Unlocks the crop frame, so it can be dragged to any shape. */
class FreeRatioClickListener(view: View, private val activity: ImageCropActivity) : View.OnClickListener {

    private val view: View = view

    override fun onClick(v: View?) {
        // Clicks within 300 ms of the last one are ignored; checkable views always pass.
        val now = System.currentTimeMillis()
        if (now - view.lastClickTime > 300 || view is Checkable) {
            view.lastClickTime = now
            activity.mOverlayView.setFreestyleCropMode(OverlayView.FREESTYLE_CROP_MODE_ENABLE)
        }
    }
}

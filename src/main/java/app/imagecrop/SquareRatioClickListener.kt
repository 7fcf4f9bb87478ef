/*
 * Debounced crop-ratio button: an accepted tap hands ImageCropActivity 1f, so the frame's width
 * equals its height.
 */
package app.imagecrop

import android.view.View
import android.widget.Checkable
import com.valnonix.ai.camera.ui.imagecrop.ImageCropActivity
import app.view.lastClickTime

/** Locks the crop frame to 1:1. */
class SquareRatioClickListener(view: View, private val activity: ImageCropActivity) : View.OnClickListener {

    private val view: View = view

    override fun onClick(v: View?) {
        // Clicks within 300 ms of the last one are ignored; checkable views always pass.
        val now = System.currentTimeMillis()
        // Exactly 300 ms after the last accepted tap is still too soon, while 301 ms passes.
        if (now - view.lastClickTime > 300 || view is Checkable) {
            view.lastClickTime = now
            activity.applyTargetAspectRatio(1f)
        }
    }
}

/*
 * Handles the crop screen's done button. After a 300 ms click throttle, it maps the overlay frame
 * onto the bitmap and clamps it. It then crops, optionally scales and writes the JPEG on the IO
 * dispatcher inside the activity's lifecycleScope; back on the main thread, it sets the result and
 * finishes the activity. The throttle time is kept on the view passed to the constructor, not on
 * the clicked v.
 */
package app.imagecrop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.Checkable
import androidx.lifecycle.lifecycleScope
import app.view.lastClickTime
import com.valnonix.ai.camera.ui.imagecrop.ImageCropActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * Crops the picture to the frame, saves it as a JPEG in the cache and hands its path back to the
 * screen that opened the crop ("param:image_path"); that screen opens the transform.
 */
class CompleteClickListener(view: View, private val activity: ImageCropActivity) : View.OnClickListener {

    private val view: View = view

    override fun onClick(v: View?) {
        // Clicks within 300 ms of the last one are ignored; checkable views always pass.
        val now = System.currentTimeMillis()
        if (now - view.lastClickTime > 300 || view is Checkable) {
            view.lastClickTime = now
            // When the image view's drawable is not a BitmapDrawable, the click does nothing and
            // no result is set.
            val source = (activity.cropImageView.drawable as? BitmapDrawable)?.bitmap ?: return
            // The frame is in view coordinates; the inverse image matrix maps it onto the bitmap.
            val frame = RectF(activity.mOverlayView.cropViewRect)
            val inverse = Matrix()
            activity.cropImageView.imageMatrix.invert(inverse)
            inverse.mapRect(frame)
            // Clamping keeps the region inside the bitmap: on a 1000 px wide bitmap, a left of -5
            // becomes 0, and a left of 900 with width 200 gets width 100.
            val left = frame.left.toInt().coerceIn(0, source.width - 1)
            val top = frame.top.toInt().coerceIn(0, source.height - 1)
            val width = frame.width().toInt().coerceIn(1, source.width - left)
            val height = frame.height().toInt().coerceIn(1, source.height - top)
            // lifecycleScope cancels the save when the activity is destroyed first, and then no
            // result is set.
            activity.lifecycleScope.launch {
                val file = withContext(Dispatchers.IO) {
                    var cropped = Bitmap.createBitmap(source, left, top, width, height)
                    // An output size, when set, scales the cropped picture to it.
                    if (activity.outputWidth > 0 && activity.outputHeight > 0) {
                        cropped = Bitmap.createScaledBitmap(cropped, activity.outputWidth, activity.outputHeight, true)
                    }
                    // The time in ms in the name gives each crop its own file in cacheDir.
                    val out = File(activity.cacheDir, "crop_${System.currentTimeMillis()}.jpg")
                    FileOutputStream(out).use { cropped.compress(Bitmap.CompressFormat.JPEG, 95, it) }
                    out
                }
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("param:image_path", file.absolutePath))
                activity.finish()
            }
        }
    }
}

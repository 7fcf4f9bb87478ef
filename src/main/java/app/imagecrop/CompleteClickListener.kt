package app.imagecrop

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.Checkable
import androidx.lifecycle.lifecycleScope
import app.renrarel.RenraRelParams
import app.view.lastClickTime
import com.valnonix.ai.camera.ui.imagecrop.ImageCropActivity
import com.valnonix.ai.camera.ui.photo.TransformImageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * Crops the picture to the frame, saves it as a JPEG in the cache and opens the transform screen
 * for the transform type the crop screen was started with.
 */
class CompleteClickListener(view: View, private val activity: ImageCropActivity) : View.OnClickListener {

    private val view: View = view

    override fun onClick(v: View?) {
        // Clicks within 300 ms of the last one are ignored; checkable views always pass.
        val now = System.currentTimeMillis()
        if (now - view.lastClickTime > 300 || view is Checkable) {
            view.lastClickTime = now
            val source = (activity.cropImageView.drawable as? BitmapDrawable)?.bitmap ?: return
            // The frame is in view coordinates; the inverse image matrix maps it onto the bitmap.
            val frame = RectF(activity.mOverlayView.cropViewRect)
            val inverse = Matrix()
            activity.cropImageView.imageMatrix.invert(inverse)
            inverse.mapRect(frame)
            val left = frame.left.toInt().coerceIn(0, source.width - 1)
            val top = frame.top.toInt().coerceIn(0, source.height - 1)
            val width = frame.width().toInt().coerceIn(1, source.width - left)
            val height = frame.height().toInt().coerceIn(1, source.height - top)
            val transformType = activity.intent.getIntExtra("param:image_transform_type", -1)
            activity.lifecycleScope.launch {
                val file = withContext(Dispatchers.IO) {
                    var cropped = Bitmap.createBitmap(source, left, top, width, height)
                    // An output size, when set, scales the cropped picture to it.
                    if (activity.outputWidth > 0 && activity.outputHeight > 0) {
                        cropped = Bitmap.createScaledBitmap(cropped, activity.outputWidth, activity.outputHeight, true)
                    }
                    val out = File(activity.cacheDir, "crop_${System.currentTimeMillis()}.jpg")
                    FileOutputStream(out).use { cropped.compress(Bitmap.CompressFormat.JPEG, 95, it) }
                    out
                }
                TransformImageActivity.Launcher.start(
                    activity,
                    RenraRelParams.createForTransformType(transformType, file.absolutePath)
                )
                activity.finish()
            }
        }
    }
}

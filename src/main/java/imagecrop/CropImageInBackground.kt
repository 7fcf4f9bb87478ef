/*
 * Suspend block that decodes the image file on the IO dispatcher in two passes, bounds first and
 * then pixels, and sets the result on the crop view.
 */
package imagecrop

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.context.AppContextHolder
import com.valnonix.ai.camera.ui.imagecrop.ImageCropActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the picture to crop off the main thread (down-sampled to at most about 2048 px a side) and
 * shows it in the crop view. A file that cannot be decoded leaves the view empty.
 */
class CropImageInBackground(
    private val path: String,
    private val activity: ImageCropActivity,
    private val continuation: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null bitmap returns early, so the crop view keeps whatever it showed before.
        val bitmap = withContext(Dispatchers.IO) { decode(path) } ?: return
        activity.cropImageView.setImageBitmap(bitmap)
    }

    private fun decode(path: String): Bitmap? {
        // The first pass reads only the dimensions and allocates no pixels.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        // A missing or unreadable file leaves non-positive sizes, so the method returns before a
        // full decode is tried.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        val options = BitmapFactory.Options().apply {
            // The sample size is computed from the real dimensions, with 2048 as both the target
            // width and the target height.
            inSampleSize = AppContextHolder.calculateInSampleSize(bounds.outWidth, bounds.outHeight, MAX_SIDE, MAX_SIDE)
        }
        return BitmapFactory.decodeFile(path, options)
    }

    private companion object {
        const val MAX_SIDE = 2048
    }
}

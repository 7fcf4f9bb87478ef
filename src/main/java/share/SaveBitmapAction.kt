/*
 * Renders the poster view shareContent to an ARGB_8888 bitmap and hands it to JpegBitmapSaver on
 * Dispatchers.IO. The saved file then goes to EmptyChecker.notifyGallery, and a success toast is
 * shown.
 */
package share

import android.content.Context
import android.graphics.Bitmap
import app.text.EmptyChecker
import app.ui4.AppUtils
import app.ui4.JpegBitmapSaver
import com.mkxzg.portrait.gallery.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveBitmapAction(
    private val fragment: ShareDetailFragment,
    private val context: Context
) {
    suspend operator fun invoke() {
        // The bitmap is drawn before the switch to IO, on the caller's thread, because views are
        // drawn on the UI thread.
        val bitmap = app.utils.AppUtils.drawToBitmap2(fragment.binding.shareContent, Bitmap.Config.ARGB_8888)
        // getExternalFilesDir returns null when external storage is unavailable, and !! then
        // throws.
        val path = context.getExternalFilesDir("share_image")?.path!!
        val savedFile =
            withContext(Dispatchers.IO) { JpegBitmapSaver(bitmap, path).invoke() }
        EmptyChecker.notifyGallery(context, savedFile)
        AppUtils.showToast(R.string.paint_detail_download_success)
    }
}

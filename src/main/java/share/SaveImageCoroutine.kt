/*
 * Renders the dialog's shareContent view to an RGB_565 bitmap and writes it as a JPEG under the
 * share_image external files folder on the IO dispatcher. It then adds the file to the album and
 * shows a success toast.
 */
package share

import android.content.Context
import android.graphics.Bitmap
import com.mkxzg.portrait.gallery.R
import app.ui4.JpegBitmapSaver
import app.utils.AppUtils
import app.text.EmptyChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveImageCoroutine(val fragment: ImageDialogs, val context: Context) {
    suspend fun run() {
        val bitmap =
            AppUtils.drawToBitmap2(
                fragment.binding.shareContent,
                Bitmap.Config.RGB_565
            )
        // When getExternalFilesDir returns null, the !! throws and nothing is saved.
        val path = context.getExternalFilesDir("share_image")?.path!!
        val file = withContext(Dispatchers.IO) {
            JpegBitmapSaver.save(bitmap, path)
        }
        EmptyChecker.addToAlbum(context, file)
        app.ui4.AppUtils.showToastRes(R.string.paint_detail_download_success)
    }
}

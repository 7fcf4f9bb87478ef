/*
 * Renders shareContent to an ARGB_8888 bitmap and hands it to ImageBinder for WeChat sharing, but
 * only while the fragment still has an activity.
 */
package share

import android.graphics.Bitmap
import app.utils.AppUtils
import app.util3.ImageBinder

class ShareDialogBitmapCoroutine(val fragment: ImageDialogs) {
    suspend fun run() {
        val bitmap =
            AppUtils.drawToBitmap2(
                fragment.binding.shareContent,
                Bitmap.Config.ARGB_8888
            )

        fragment.activity?.apply {
            ImageBinder.shareBitmapToWeChat(bitmap)
        }
    }
}

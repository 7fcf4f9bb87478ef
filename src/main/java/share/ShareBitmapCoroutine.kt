/*
 * Renders shareContent to an ARGB_8888 bitmap and passes it to ImageBinder.shareBitmapToWeChat,
 * but only while the fragment still has an activity.
 */
package share

import android.graphics.Bitmap
import app.utils.AppUtils
import app.util3.ImageBinder

class ShareBitmapCoroutine(val fragment: ShareDetailFragment) {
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

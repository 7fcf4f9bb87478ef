/*
 * Click listener that picks the storage permission by SDK level and hands the request to
 * PermissionRequester, with DownloadPermissionCallback receiving the result. Debouncing uses the
 * last click time stored on the constructor's view, so taps within 300 ms start no second request.
 */
package makeagain

import android.Manifest
import android.os.Build
import android.view.View
import android.widget.Checkable
import app.again.callback.DownloadPermissionCallback
import app.view.getLastClickTime
import app.view.setLastClickTime
import com.valnonix.ai.camera.ui.again.MakeAgainActivity
import permission.PermissionRequester

/**
 * Debounced tap on "download": asks for the storage permission (media images from Android 13,
 * external storage before), then [DownloadPermissionCallback] checks the diamonds and downloads.
 */
class DownloadClickListener(view: View, private val activity: MakeAgainActivity) : View.OnClickListener {
    private val view: View = view
    override fun onClick(clickedView: View?) {
        val currentTime = System.currentTimeMillis()
        // Ignore repeated clicks within 300 ms, except on checkable views
        if (currentTime - view.getLastClickTime() > 300L || view is Checkable) {
            view.setLastClickTime(currentTime)
            // TIRAMISU is API 33; below it the legacy write permission is requested instead.
            val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_MEDIA_IMAGES
            } else {
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            }
            // A new requester is built per tap; the download itself happens only in the callback,
            // after the result arrives.
            PermissionRequester(activity)
                .requestPermissions(permission)
                .request(DownloadPermissionCallback(activity))
        }
    }
}

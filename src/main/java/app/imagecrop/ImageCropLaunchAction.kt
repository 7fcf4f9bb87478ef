/*
 * Image selection callback that starts ImageCropActivity with the first returned path and the
 * stored crop type.
 */
package app.imagecrop

import androidx.fragment.app.FragmentActivity
import com.valnonix.ai.camera.ui.imagecrop.ImageCropActivity

class ImageCropLaunchAction(
    private val activity: FragmentActivity,
    private val cropType: Int
) : (List<String>) -> Unit {

    override fun invoke(list: List<String>) {
        // Only the first path is used, and any other paths in the list are ignored.
        list[0]?.let {
            ImageCropActivity.Launcher.start(activity, it, cropType)
        }
    }
}

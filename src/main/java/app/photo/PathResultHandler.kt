/*
 * Shows the plain photo and hides the compare view once a non-empty path arrives; null or empty
 * input leaves both views as they are.
 */
package app.photo

import app.view.ViewUtils
import android.text.TextUtils
import com.valnonix.ai.camera.ui.photo.TransformImageActivity

class PathResultHandler(private val activity: TransformImageActivity) : Function1<String?, Unit> {


    override fun invoke(path: String?) {
        if (!TextUtils.isEmpty(path)) {
            ViewUtils.setVisible(activity.binding.photoImage, true)
            ViewUtils.setVisible(activity.binding.compareView, false)
        }
    }

}

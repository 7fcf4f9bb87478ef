/*
 * Handles the picture upload result. It dismisses activity.service, then on success passes the
 * returned string to setItemSelected with true, and otherwise toasts that string.
 */
package app.creative.edit

import app.ui4.AppUtils
import com.valnonix.ai.camera.ui.createedit.CreativeEditActivity

class UploadResultHandler(private val activity: CreativeEditActivity) : (Pair<Boolean, String>) -> Unit {

    override fun invoke(result: Pair<Boolean, String>) {
        activity.service.dismiss()
        if (result.first) {
            activity.setItemSelected(result.second, true)
        } else {
            AppUtils.showToast(result.second)
        }
    }
}

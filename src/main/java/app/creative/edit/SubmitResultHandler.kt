/*
 * Handles the submit result. It dismisses activity.service, toasts the message whether or not the
 * submit succeeded, and finishes the activity only on success.
 */
package app.creative.edit

import app.ui4.AppUtils
import com.valnonix.ai.camera.ui.createedit.CreativeEditActivity

class SubmitResultHandler(private val activity: CreativeEditActivity) : (Pair<Boolean, String>) -> Unit {

    override fun invoke(result: Pair<Boolean, String>) {
        val (success, message) = result
        activity.service.dismiss()
        AppUtils.showToast(message)
        if (success) {
            activity.finish()
        }
    }
}

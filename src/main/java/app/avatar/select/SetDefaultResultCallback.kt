/*
 * Dismisses the loading dialog, then on success shows a success toast and closes the activity, or
 * on failure shows an error toast and stays.
 */
package app.avatar.select

import com.valnonix.ai.camera.ui.digitalhead.DigitalAvatarHeadSelectActivity
import com.mkxzg.portrait.gallery.R
import app.ui4.AppUtils

class SetDefaultResultCallback(
    private val activity: DigitalAvatarHeadSelectActivity,
) : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        activity.adapterHolder?.dismiss()
        // A Result is always either a success or a failure, so exactly one toast shows.
        if (result.isSuccess) {
            AppUtils.showToast(AppUtils.getString2(R.string.set_default_head_success))
            activity.finish()
        } else if (result.isFailure) {
            AppUtils.showToast(AppUtils.getString2(R.string.set_default_head_error))
        }
    }
}

/*
 * Handles the Result of the prepare-train request started by PrepareTrainLambda. It always
 * dismisses the loading dialog first. A true answer clears the selection and finishes the
 * activity, while a false answer or a failure shows the delete-failed toast.
 */
package app.garviza.ui

import app.dialog.LoadingDialog
import app.ui4.AppUtils
import com.valnonix.ai.camera.ui.garviza.DigitalAvatarMakeActivity
import com.mkxzg.portrait.gallery.R

class DeleteResultHandler(
    private val dialog: LoadingDialog,
    private val activity: DigitalAvatarMakeActivity,
) : (kotlin.Result<Boolean>) -> Unit {

    override fun invoke(result: Result<Boolean>) {
        dialog.dismiss()
        if (result.isSuccess) {
            if (result.getOrThrow()) {
                // Through the view model's setter, this also sets selectedFlag to false.
                activity.viewModel.selectedModel = null
                activity.finish()
            } else {
                AppUtils.showToast(AppUtils.getString2(R.string.delete_failed))
            }
        } else if (result.isFailure) {
            AppUtils.showToast(AppUtils.getString2(R.string.delete_failed))
        }
    }
}

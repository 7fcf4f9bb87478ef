/*
 * Handles a debounced tap on the toolbar text. When there is no selected model or no prepare task
 * id, the activity just finishes. Otherwise a give-up dialog is shown whose confirm action runs
 * PrepareTrainLambda with that id, and DeleteResultHandler then finishes the activity or shows a
 * toast.
 */
package app.garviza.ui

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import app.dialog.DigitalAvatarGiveUpDialog
import app.view.ViewUtils
import com.valnonix.ai.camera.ui.garviza.DigitalAvatarMakeActivity

class ShowTaskDialogClickListener(
    view: TextView,
    private val activity: DigitalAvatarMakeActivity,
) : View.OnClickListener {
    private val mView: View = view

    override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - ViewUtils.getLastClickTime(mView) > 300L || mView is Checkable) {
            ViewUtils.setLastClickTime(mView, currentClickTime)
            val textView = mView as TextView
            val trainPrepareBean = activity.viewModel.selectedModel
            val id = trainPrepareBean?.prepareTrainTaskId
            // Both checks are needed because a selected bean can still hold a null
            // prepareTrainTaskId.
            if (trainPrepareBean == null || id == null) {
                activity.finish()
            } else {
                val giveUpDialog = DigitalAvatarGiveUpDialog()
                giveUpDialog.onConfirm = PrepareTrainLambda(activity, id)
                // The current time in milliseconds is the fragment tag, so each show gets its own
                // tag.
                giveUpDialog.show(
                    activity.supportFragmentManager,
                    System.currentTimeMillis().toString()
                )
            }
        }
    }
}

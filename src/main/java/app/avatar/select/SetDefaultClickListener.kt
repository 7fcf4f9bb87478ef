/*
 * Sets the currently shown avatar as the default head for the training task on a debounced click.
 * It shows a shared loading dialog kept on the activity, calls setDefaultHead on the view model
 * and observes the returned value with the activity's lifecycle. SetDefaultResultCallback then
 * dismisses the dialog and handles the outcome.
 */
package app.avatar.select

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.valnonix.ai.camera.ui.digitalhead.DigitalAvatarHeadSelectActivity
import app.dialog.LoadingDialog
import app.view.ViewUtils

class SetDefaultClickListener(
    private val view: View,
    private val activity: DigitalAvatarHeadSelectActivity,
) : View.OnClickListener {
    override fun onClick(v: View) {
        System.currentTimeMillis().let { clickTime ->
            // Ignore repeated clicks within 300 ms
            if (clickTime - ViewUtils.getLastClickTime(view) > 300L || view is Checkable) {
                ViewUtils.setLastClickTime(view, clickTime)
                view as AppCompatTextView
                // Both the training task id and the current item id must be present, or the click
                // does nothing and no dialog appears.
                val shouldConfirm = activity.trainResultLazy.value?.trainTaskId != null &&
                    activity.currentItem?.id != null
                if (!shouldConfirm) return@let
                // The loading dialog is created once and cached in adapterHolder so the result
                // callback can dismiss the same instance.
                if (activity.adapterHolder == null) {
                    LoadingDialog.Factory.create(null).also {
                        activity.adapterHolder = it
                    }
                }
                activity.adapterHolder!!.show(
                    activity.supportFragmentManager,
                    System.currentTimeMillis().toString(),
                )
                activity.getViewModel()
                    .setDefaultHead(
                        activity.trainResultLazy.value?.trainTaskId ?: "",
                        activity.currentItem?.id ?: "",
                    )
                    .observe(
                        activity,
                        Observer(
                            SetDefaultResultCallback(activity),
                        ),
                    )
            }
        }
    }
}

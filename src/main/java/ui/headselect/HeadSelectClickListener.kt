/*
 * Handles the confirm click on the head-selection screen. It reads the selected item from the
 * activity's adapter and asks the repository to make it the default head for the current training
 * task. That request runs on the IO dispatcher while a loading dialog is shown. On success it
 * waits for the making-task flow to emit, then returns the selected URL to the caller and
 * finishes. On failure it shows an error toast.
 */
package ui.headselect

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.lifecycle.asLiveData
import com.valnonix.ai.camera.ui.digitalselect.DigitalSelectResultActivity
import com.mkxzg.portrait.gallery.R
import kotlinx.coroutines.Dispatchers
import app.dialog.LoadingDialog
import app.util3.FlowUtils
import app.ui4.AppUtils
import app.view.ViewUtils

class HeadSelectClickListener(
    private val view: TextView,
    private val activity: DigitalSelectResultActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        val lastTime = ViewUtils.getLastClickTime(view)
        // The timestamp is keyed on the stored view, not the clicked one; e.g. last 1000 and now
        // 1250 gives 250, so the click is dropped, while Checkable views always pass.
        if (currentTime - lastTime > 300L || view is Checkable) {
            ViewUtils.setLastClickTime(view, currentTime)
            // Both lookups take the first item with isSelect set, and both yield null when nothing
            // is selected.
            val headPortraitId = (activity.resultAdapter.value as HeadItemAdapter)
                .items
                .find { (it as HeadItemUiState).isSelect }
                ?.let { (it as HeadItemUiState).id }
            val selectUrl = (activity.resultAdapter.value as HeadItemAdapter)
                .items
                .find { (it as HeadItemUiState).isSelect }
                ?.let { (it as HeadItemUiState).headUrl }
            val trainTaskId = (activity.trainResult.value)?.trainTaskId
            // A missing selection or a missing train result both end in the empty-selection toast,
            // with no request sent.
            if (headPortraitId != null && trainTaskId != null) {
                val loadingDialog = LoadingDialog.Factory.newInstance(
                    AppUtils.getString(
                        R.string.set_default_head_loading
                    )
                )
                // The current time is used as the fragment tag, so repeated shows get distinct
                // tags.
                loadingDialog.show(activity.supportFragmentManager, System.currentTimeMillis().toString())
                val repository = activity.headSelectViewModel.value.repository
                FlowUtils.flowOn(
                    repository.setDefaultHeadPortrait(trainTaskId, headPortraitId),
                    Dispatchers.IO
                ).asLiveData().observe(activity) {
                    // The dialog is dismissed on every emission, before the result is checked.
                    loadingDialog.dismissAllowingStateLoss()
                    if (it.isSuccess) {
                        activity.returnToMain = true
                        // Return the selected head once the result data arrives
                        activity.resultViewModel.value.makingTaskFlow().asLiveData().observe(activity) {
                            val intent = Intent()
                            intent.putExtra("param:select_url", selectUrl)
                            activity.setResult(Activity.RESULT_OK, intent)
                            activity.finish()
                        }
                    } else if (it.isFailure) {
                        AppUtils.showToast(AppUtils.getString(R.string.set_default_head_error))
                    }
                }
            } else {
                AppUtils.showToast(AppUtils.getString(R.string.default_digital_head_select_empty_tip))
            }
        }
    }
}

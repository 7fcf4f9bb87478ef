/*
 * Debounced submit handler. It checks the activity state in a fixed order, shows the message of
 * the first failing check and stops. If every check passes, it rebuilds materialDTOList from the
 * adapter's non-placeholder items and runs SubmitDiamondJob, whose result goes to
 * SubmitResultHandler.
 */
package app.creative.edit

import app.view.ViewUtils
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.ui4.AppUtils
import com.valnonix.ai.camera.ui.createedit.CreativeEditActivity
import com.mkxzg.portrait.gallery.R
import livedata.actionLiveData
import model.SubmitPicModel
import model.UploadFileModel

class SubmitTemplateClickListener(
    view: TextView,
    private val activity: CreativeEditActivity
) : View.OnClickListener {
    private val view: View = view

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // Ignore repeated clicks within 300 ms
        if (currentTime - ViewUtils.lastClick(view) > 300L || view is Checkable) {
            ViewUtils.setLastClick(view, currentTime)
            (view as TextView)

            // This reads materialDTOList as it stood before the rebuild below, so the count comes
            // from earlier state.
            if (activity.state.materialDTOList.size < 3) {
                AppUtils.showToast(AppUtils.getString(R.string.template_submit_upload_pic_lack_error))
                return
            }
            if (TextUtils.isEmpty(activity.state.name)) {
                AppUtils.showToast(AppUtils.getString(R.string.template_submit_name_empty_error))
                return
            }
            // With the field visible, both -1 and 0 are rejected with the number message.
            if (activity.binding.etTemplatePayment.isVisible && (activity.state.diamondAmount == -1 || activity.state.diamondAmount == 0)) {
                AppUtils.showToast(AppUtils.getString(R.string.template_submit_push_diamond_number_error))
                return
            }
            // This is reached with -1 only when the field is hidden, which gives a different
            // message.
            if (activity.state.diamondAmount == -1) {
                AppUtils.showToast(AppUtils.getString(R.string.template_submit_push_diamond_empty_error))
                return
            }
            if (activity.state.pushType == null) {
                AppUtils.showToast(AppUtils.getString(R.string.template_submit_push_type_empty_error))
                return
            }
            // Any space fails, even one inside the name. An all-space name passes the empty check
            // above and is caught here.
            if (activity.state.name.contains(" ")) {
                AppUtils.showToast(AppUtils.getString(R.string.creative_template_name_error_empty_letter))
                return
            }

            // Skip the "add picture" placeholder items
            val resultList = activity.adapter.items
                .filter { !(it as UploadFileModel).isAdd }

            activity.state.materialDTOList = resultList.map { SubmitPicModel((it as UploadFileModel).url) }
            activity.service.show(activity.supportFragmentManager, System.currentTimeMillis().toString())

            // State and view model are copied into locals before the builder lambda uses them.
            val state = activity.state
            val viewModel = activity.viewModel
            actionLiveData<Pair<Boolean, String>> { SubmitDiamondJob(state, viewModel).submit(this) }
                .observe(activity, Observer(SubmitResultHandler(activity)))
        }
    }
}

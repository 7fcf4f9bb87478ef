/*
 * Debounced click handler that opens an image share dialog built from the view model's current
 * URL, template ID and third ID.
 */
package preview

import androidx.appcompat.widget.LinearLayoutCompat
import share.ImageDialogs.ImageDialogFactory
import app.view.getLastClickTime
import app.view.setLastClickTime
import com.valnonix.ai.camera.ui.preview.MakePreviewActivity

class ShareDialogClickListener(
    private val view: LinearLayoutCompat,
    private val activity: MakePreviewActivity
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        val nowTime = System.currentTimeMillis()
        val lastClickTime = view.getLastClickTime()
        val timeD = nowTime - lastClickTime
        if (timeD > 300L || view is android.widget.Checkable) {
            view.setLastClickTime(nowTime)
            val viewModel = activity.viewModel
            // The values are read from state at click time, so the dialog reflects the latest
            // emitted state, and the template ID is passed as its string form.
            val dialog = ImageDialogFactory.newInstance(
                2,
                viewModel.uiStateFlow.value.url,
                templateId = viewModel.uiStateFlow.value.templateId.toString(),
                thirdId = viewModel.uiState.value.thirdId
            )
            // The fragment tag is the current time in milliseconds, so each shown dialog gets its
            // own tag.
            dialog.show(activity.supportFragmentManager, System.currentTimeMillis().toString())
        }
    }
}

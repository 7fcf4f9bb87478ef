/*
 * Debounced click handler that opens the profile through runWithRewardAd with code 10002, but only
 * when the state's isBelongOfficial is false.
 */
package preview

import androidx.appcompat.widget.AppCompatTextView
import app.view.getLastClickTime
import app.view.setLastClickTime
import com.valnonix.ai.camera.ui.preview.MakePreviewActivity

class TemplateUnlockClickListener(
    private val view: AppCompatTextView,
    private val activity: MakePreviewActivity
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        val nowTime = System.currentTimeMillis()
        val lastClickTime = view.getLastClickTime()
        val timeD = nowTime - lastClickTime
        if (timeD > 300L || view is android.widget.Checkable) {
            view.setLastClickTime(nowTime)
            // The flag is read at click time. When it is true, the click does nothing, although
            // the debounce timestamp has already been updated.
            val isOfficial = activity.viewModel.uiStateFlow.value.isBelongOfficial
            if (isOfficial.not()) {
                MakePreviewActivity.runWithRewardAd(activity, 10002) { activity.openProfile() }
            }
        }
    }
}

/*
 * Debounced click handler that calls runWithRewardAd with code 10001, passing the activity's
 * makeTemplate as the action.
 */
package preview

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.view.getLastClickTime
import app.view.setLastClickTime
import com.valnonix.ai.camera.ui.preview.MakePreviewActivity

class MakeArtClickListener(
    private val view: AppCompatTextView,
    private val activity: MakePreviewActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val nowTime = System.currentTimeMillis()
        val lastClickTime = view.getLastClickTime()
        val timeD = nowTime - lastClickTime
        // This uses the same 300 ms debounce as the other preview listeners, and Checkable views
        // skip it.
        if (timeD > 300L || view is android.widget.Checkable) {
            view.setLastClickTime(nowTime)
            // makeTemplate is wrapped in a lambda, so it runs only if runWithRewardAd invokes that
            // lambda.
            MakePreviewActivity.runWithRewardAd(activity, 10001) { activity.makeTemplate() }
        }
    }
}

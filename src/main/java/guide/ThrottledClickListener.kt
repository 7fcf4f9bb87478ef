/*
 * Hides the activity's task tips on click. Clicks within 300 ms of the last accepted one are
 * dropped, unless the view is Checkable.
 */
package guide

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import app.view.ViewUtils
import com.valnonix.ai.camera.ui.guide.GuideActivity

class ThrottledClickListener(
    imageView: ImageView,
    private val activity: GuideActivity
) : View.OnClickListener {
    private val view: View = imageView

    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        // Timing uses the constructor's view, not v. For example, if the last click was accepted
        // at 1000 ms, a click at 1250 is dropped and one at 1301 passes.
        val shouldProceed = now - ViewUtils.lastClickTime(view) > 300L || view is Checkable
        if (shouldProceed) {
            ViewUtils.setClickTime(view, now)
            activity.hideTaskTips()
        }
    }
}

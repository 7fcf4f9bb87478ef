/*
 * Debounced click handler on the unlock layout that calls runWithRewardAd with code 10000, passing
 * the activity's handleUnlock as the action.
 */
package preview

import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import app.view.getLastClickTime
import app.view.setLastClickTime
import com.valnonix.ai.camera.ui.preview.MakePreviewActivity

class UnlockClickListener(
    private val layout: ConstraintLayout,
    private val activity: MakePreviewActivity
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val nowTime = System.currentTimeMillis()
        val lastClickTime = layout.getLastClickTime()
        val timeD = nowTime - lastClickTime
        // A click counts only if more than 300 ms have passed since the last accepted one, so a
        // gap of 301 ms passes but a gap of exactly 300 ms is dropped.
        if (timeD > 300L || layout is Checkable) {
            layout.setLastClickTime(nowTime)
            MakePreviewActivity.runWithRewardAd(activity, 10000) { activity.handleUnlock() }
        }
    }
}

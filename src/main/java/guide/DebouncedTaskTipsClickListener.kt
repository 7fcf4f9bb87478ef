/*
 * Click gate for the task-tips layout, which MakingCountObserver attaches: a click that passes the
 * 300 ms check calls navigateToDigitalAvatarMaking on the activity.
 */
package guide

import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import com.valnonix.ai.camera.ui.guide.GuideActivity
import app.view.getLastClickTime
import app.view.setLastClickTime

class DebouncedTaskTipsClickListener(layout: LinearLayout, private val activity: GuideActivity) : View.OnClickListener {
    private val view: View = layout

    override fun onClick(clickedView: View?) {
        val currentTime = System.currentTimeMillis()
        // Ignore repeated clicks within 300 ms, except on checkable views
        if (currentTime - view.getLastClickTime() > 300L ||
            view is Checkable
        ) {
            // Stamping first makes a repeat tap within 300 ms do nothing.
            view.setLastClickTime(currentTime)
            activity.navigateToDigitalAvatarMaking()
        }
    }
}

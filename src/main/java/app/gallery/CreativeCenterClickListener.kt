/*
 * Debounces taps on the creative center icon and, for an accepted tap, starts the creative center
 * screen through its launcher with the fragment's host activity.
 */
package app.gallery

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import app.view.getLastClickTime
import app.view.setLastClickTime
import com.valnonix.ai.camera.ui.creative.CreativeCenterActivity

class CreativeCenterClickListener(
    private val view: ImageView,
    private val fragment: MineFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val nowTime = System.currentTimeMillis()
        // Ignore repeated clicks within 300 ms
        if (nowTime - getLastClickTime(view) > 300L || view is Checkable) {
            // The time is stored only for accepted taps, so the 300 ms window counts from the last
            // tap that went through.
            setLastClickTime(view, nowTime)
            (view as ImageView)
            CreativeCenterActivity.Launcher.start(fragment.activity)
        }
    }
}

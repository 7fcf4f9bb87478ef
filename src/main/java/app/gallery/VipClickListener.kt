/*
 * Debounces taps on the settings icon and opens the VIP screen through its launcher while the
 * fragment has a host activity.
 */
package app.gallery

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import app.view.getLastClickTime
import app.view.setLastClickTime
import com.valnonix.ai.camera.ui.setting.MineVipActivity

class VipClickListener(
    private val view: AppCompatImageView,
    private val fragment: MineFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val nowTime = System.currentTimeMillis()
        // Ignore repeated clicks within 300 ms
        if (nowTime - getLastClickTime(view) > 300L || view is Checkable) {
            // Stored only for accepted taps, so the 300 ms window restarts from each tap that goes
            // through.
            setLastClickTime(view, nowTime)
            (view as AppCompatImageView)
            // With no host activity nothing launches, though the tap time is still recorded.
            fragment.activity?.let { MineVipActivity.Launcher.start(it) }
        }
    }
}

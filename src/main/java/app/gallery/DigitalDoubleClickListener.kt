/*
 * Debounces taps on the clone management row and opens the digital double manager screen while the
 * owning fragment is still attached to an activity.
 */
package app.gallery

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.LinearLayoutCompat
import app.view.getLastClickTime
import app.view.setLastClickTime
import com.valnonix.ai.camera.ui.digitaldouble.DigitalDoubleManagerActivity

class DigitalDoubleClickListener(
    private val view: LinearLayoutCompat, private val fragment: MineFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val nowTime = System.currentTimeMillis()
        // Ignore repeated clicks within 300 ms
        if (nowTime - getLastClickTime(view) > 300L || view is Checkable) {
            setLastClickTime(view, nowTime)
            (view as LinearLayoutCompat)
            // A detached fragment has no activity, so the tap is recorded but nothing is launched.
            fragment.activity?.let { DigitalDoubleManagerActivity.start(it) }
        }
    }
}

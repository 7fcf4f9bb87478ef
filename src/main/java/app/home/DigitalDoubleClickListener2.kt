/*
 * Opens the digital double manager screen and hides the home fragment's task tips when a linear
 * layout is tapped, using the same 300 ms repeat-tap filter.
 */
package app.home

import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import app.view.getLastClickTime
import app.view.setLastClickTime
import com.valnonix.ai.camera.ui.digitaldouble.DigitalDoubleManagerActivity

class DigitalDoubleClickListener2(private val view: LinearLayout, private val fragment: HomeFragment) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - (view as View).getLastClickTime() <= 300 && view !is Checkable) return
        // The time is stored before the launch, so a quick second tap is dropped even while the
        // screen is opening.
        view.setLastClickTime(currentTime)
        val activity = fragment.activity
        // A detached fragment has no activity; then only the tips are hidden.
        if (activity != null) {
            DigitalDoubleManagerActivity.start(activity)
        }
        fragment.hideTaskTips()
    }
}

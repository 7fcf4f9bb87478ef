/*
 * Click handler that sets the view model's mode to 1. It debounces on the view given at
 * construction, not on the clicked view v.
 */
package app.creative.edit

import app.view.ViewUtils
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.valnonix.ai.camera.ui.createedit.CreativeEditActivity

class DebouncedModeOneClickListener(
    view: TextView,
    private val activity: CreativeEditActivity
) : View.OnClickListener {
    private val view: View = view

    override fun onClick(v: View?) {
        // For example, a last accepted click at 1000 ms and a new one at 1200 ms gives a gap of
        // 200, which is not over 300, so the click is dropped.
        val now = System.currentTimeMillis()
        // Ignore repeated clicks within 300 ms
        if (now - ViewUtils.lastClick(view) > 300L || view is Checkable) {
            ViewUtils.setLastClick(view, now)
            (view as TextView)
            activity.viewModel.setMode(1)
        }
    }
}

/*
 * Click listener that debounces on the constructor's view through ViewUtils' stored click time,
 * then shows the activity's secondaryAdapter dialog.
 */
package h9

import android.view.View
import android.widget.Checkable
import app.view.ViewUtils
import com.valnonix.ai.camera.ui.creative.CreativeCenterActivity

/**
 * The creator center's second stats label: shows the creator questions-and-answers dialog (the
 * activity's secondaryAdapter, also behind the toolbar's right button). Repeated clicks within
 * 300 ms are dropped.
 */
class FaceAdapter(
    private val view: View,
    private val activity: CreativeCenterActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        // Checkable views skip the gate; otherwise a tap 250 ms after the last accepted one is
        // dropped and does not reset the timer.
        if (now - ViewUtils.getLastClickTime(view) > 300L || view is Checkable) {
            ViewUtils.setLastClickTime(view, now)
            activity.secondaryAdapter.show(activity.supportFragmentManager, System.currentTimeMillis().toString())
        }
    }
}

/*
 * Takes taps on the bottom bar and does nothing with them.
 */
package share

import android.view.View
import android.widget.Checkable
import com.valnonix.ai.widget.radiusview.RadiusConstraintLayout
import app.view.getLastClickTime
import app.view.setLastClickTime

/**
 * Because the bar is clickable, its taps are consumed here and do not reach the root's
 * DismissClickListener, so they do not close the dialog.
 */
class RadiusLayoutClickListener(layout: RadiusConstraintLayout) : View.OnClickListener {
    private val it: View = layout

    override fun onClick(v: View) {
        val clickTime = System.currentTimeMillis()
        if (clickTime - it.getLastClickTime() > 300 || it is Checkable) {
            it.setLastClickTime(clickTime)
            (it as com.valnonix.ai.widget.radiusview.RadiusConstraintLayout).also {}
        }
    }
}

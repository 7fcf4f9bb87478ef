/*
 * Swallows clicks on the dialog's rounded bottom panel. It only updates the throttle timestamp,
 * and because it is registered at all, those taps never reach the root layout's dismiss listener.
 */
package share

import android.view.View
import android.widget.Checkable
import com.valnonix.ai.widget.radiusview.RadiusConstraintLayout
import app.view.getLastClickTime
import app.view.setLastClickTime

class RadiusLayoutClickListener2(private val view: View) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - view.getLastClickTime() > 300L || view is Checkable) {
            view.setLastClickTime(currentTimeMillis)
            (view as RadiusConstraintLayout)
        }
    }
}

/*
 * Opens the fragment's photo source dialog when a TextView is clicked, ignoring clicks that come
 * less than 300 ms apart, using a last-click time stored on the view.
 */
package app.digital.detect

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import app.view.getLastClickTime
import app.view.setLastClickTime

class ThrottledClickListener3(
    private val view: TextView,
    private val fragment: DigitalFaceFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        // Ignore repeated clicks within 300 ms
        if (now - view.getLastClickTime() > 300 || view is Checkable) {
            view.setLastClickTime(now)
            fragment.showSourceDialog()
        }
    }
}

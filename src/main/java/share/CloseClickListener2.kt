/*
 * Dismisses the share image dialog when its close icon is clicked. The throttle check reads and
 * stamps the wrapped view given to the constructor, not the clicked view passed to onClick.
 */
package share

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import app.view.getLastClickTime
import app.view.setLastClickTime

class CloseClickListener2(
    private val view: View,
    private val fragment: ImageDialogs
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // Ignores repeated clicks within 300 ms; checkable views always pass
        if (currentTimeMillis - view.getLastClickTime() > 300L || view is Checkable) {
            // Stamping the time here makes the next tap measure its 300 ms gap from this click.
            view.setLastClickTime(currentTimeMillis)
            (view as ImageView)
            fragment.dismiss()
        }
    }
}

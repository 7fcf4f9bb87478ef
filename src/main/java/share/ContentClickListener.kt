/*
 * Dismisses the share dialog when its root layout is tapped. For example, a tap at 1,250 ms after
 * one at 1,000 ms gives 250, which is not over 300, so it is ignored.
 */
package share

import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import app.view.getLastClickTime
import app.view.setLastClickTime

class ContentClickListener(
    private val view: View,
    private val fragment: ImageDialogs
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - view.getLastClickTime() > 300L || view is Checkable) {
            view.setLastClickTime(currentTimeMillis)
            (view as ConstraintLayout)
            fragment.dismiss()
        }
    }
}

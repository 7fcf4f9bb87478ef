/*
 * Dismisses the dialog when its root layout itself is tapped.
 */
package share

import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import app.view.getLastClickTime
import app.view.setLastClickTime

class DismissClickListener(layout: ConstraintLayout, private val fragment: ShareDetailFragment) :
    View.OnClickListener {
    private val it: View = layout

    override fun onClick(v: View) {
        val clickTime = System.currentTimeMillis()
        // A tap 250 ms after the last recorded one is dropped, and one 301 ms after it passes;
        // exactly 300 ms is still dropped.
        if (clickTime - it.getLastClickTime() > 300 || it is Checkable) {
            it.setLastClickTime(clickTime)
            (it as androidx.constraintlayout.widget.ConstraintLayout).also { fragment.dismiss() }
        }
    }
}

/*
 * Dismisses the withdraw tips dialog on click. Clicks on the given view within 300 ms of the
 * previous accepted click are dropped, unless the view is Checkable.
 */
package ui.withdraw

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import app.view.ViewUtils

class DebouncedClickListener(
    private val view: TextView,
    private val callback: WithdrawTipsFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // Ignore repeated clicks within 300 ms
        if (currentTime - ViewUtils.getLastClickTime(view) > 300L || view is Checkable) {
            ViewUtils.setLastClickTime(view, currentTime)
            callback.dismiss()
        }
    }
}

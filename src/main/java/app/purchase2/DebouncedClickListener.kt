/*
 * Forwards a click on an earn-cash cell to its model's onItemClick, dropping clicks that come
 * within 300 ms of the last accepted one.
 */
package app.purchase2

import app.view.ViewUtils
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout

class DebouncedClickListener(val view: View, val owner: EarnCrashItemBase) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - ViewUtils.getLastClickTime(view) > 300 || view is Checkable) {
            // The time is recorded only for accepted clicks, so the window runs from the last
            // forwarded click. A Checkable view skips the wait.
            ViewUtils.setLastClickTime(view, now)
            val root = view as ConstraintLayout
            owner.onItemClick()
        }
    }
}

/*
 * Forwards taps on a notification layout to the item's onItemClick, passing the item's current
 * uiState type and dropping repeats that come within 300 ms.
 */
package notification

import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import app.view.lastClickTime

// Ignores repeated clicks within 300 ms, except on checkable views.
class DebouncedClickListener(layout: ConstraintLayout, val notificationItemBase: NotificationItemBase) : View.OnClickListener {

    val view: View = layout

    override fun onClick(clickedView: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // Rejected clicks leave lastClickTime alone, so the window counts from the last accepted
        // click. With an accepted click at 1000, a click at 1250 is dropped and one at 1301
        // passes. Checkable views skip the check entirely.
        if (currentTimeMillis - view.lastClickTime > 300 || view is Checkable) {
            view.lastClickTime = currentTimeMillis
            val constraintLayout = view as ConstraintLayout
            notificationItemBase.onItemClick(notificationItemBase.uiState.type)
        }
    }


}

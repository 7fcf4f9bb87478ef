/*
 * Debounced handler for the edit entry. It calls menu.onEdit only after more than 300 ms since the
 * view's last recorded click, or always for Checkable views.
 */
package community

import app.view.ViewUtils
import android.view.View
import android.widget.Checkable

class EditClickListener(private val view: View, private val menu: CommunityMenuView) : View.OnClickListener {
    override fun onClick(view: View?) {
        val now = System.currentTimeMillis()
        if (now - ViewUtils.getLastClickTime(this.view) > 300L || this.view is Checkable) {
            ViewUtils.setLastClickTime(this.view, now)
            menu.onEdit?.invoke()
        }
    }
}

/*
 * Debounced click handler that finishes the activity, ignoring a click that comes within 300 ms of
 * the previous accepted one.
 */
package app.login

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import app.view.getLastClickTime
import app.view.setLastClickTime
import com.valnonix.ai.camera.ui.login.LoginOffActivity

class LogoutClickListener(private val view: TextView, private val activity: LoginOffActivity): View.OnClickListener {

    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // ignore repeated clicks within 300 ms
        if (currentTimeMillis - view.getLastClickTime() <= 300L && view !is Checkable) {
            return
        }
        // The time is stored on the view, so only accepted clicks reset the window; Checkable
        // views bypass it.
        view.setLastClickTime(currentTimeMillis)
        val textView = view as? TextView ?: return

        activity.finish()

    }
}

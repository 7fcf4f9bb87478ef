/*
 * Click handler for the account removal button: after a 300 ms debounce it shows a confirmation
 * dialog whose confirm action is LogoffConfirmAction.
 */
package app.login

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import app.dialog.ConfirmDialog
import app.ui4.AppUtils
import app.view.getLastClickTime
import app.view.setLastClickTime
import com.valnonix.ai.camera.ui.login.LoginOffActivity
import com.mkxzg.portrait.gallery.R

class ExitClickListener(private val view: TextView, private val activity: LoginOffActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // ignore repeated clicks within 300 ms
        if (currentTimeMillis - view.getLastClickTime() <= 300L && view !is Checkable) {
            return
        }
        // The time is stored on the view itself, so the next click is compared with the last
        // accepted one; Checkable views skip the check.
        view.setLastClickTime(currentTimeMillis)
        val textView = view as? TextView ?: run {
            return
        }

        val confirmDialog =
            ConfirmDialog.newInstance(AppUtils.getString(R.string.logoff_content), null, AppUtils.getString(R.string.logoff_confirm), 6)
        confirmDialog.onConfirm = LogoffConfirmAction(activity)
        // The current time serves as the fragment tag, giving each shown dialog its own tag.
        confirmDialog.show(activity.supportFragmentManager, System.currentTimeMillis().toString())
    }
}

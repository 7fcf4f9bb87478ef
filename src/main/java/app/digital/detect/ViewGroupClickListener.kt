/*
 * Gates the make-model buttons: after the same 300 ms throttle, it calls handleAction unless
 * configBean.check returns true, and only in that case submits training.
 */
package app.digital.detect

import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import app.context.WeChatAuthHelper
import app.view.getLastClickTime
import app.view.setLastClickTime

class ViewGroupClickListener(private val group: ViewGroup, private val fragment: DigitalFaceFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        // Ignore repeated clicks within 300 ms
        if (now - group.getLastClickTime() > 300 || group is Checkable) {
            group.setLastClickTime(now)
            // A null check function and a false result both count as failing, since only an exact
            // true skips handleAction.
            if (WeChatAuthHelper.configBean.check?.invoke() != true) {
                fragment.handleAction(800001, "szfs", 1, "page_from_digital_avatar")
            } else {
                fragment.submitTrain()
            }
        }
    }
}

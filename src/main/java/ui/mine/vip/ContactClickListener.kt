/*
 * Opens the customer-contact screen from the fragment's activity when the item is tapped, using
 * the same 300 ms repeat-tap filter as the other item listeners. When the fragment has no
 * activity, it only logs in debug builds and returns.
 */
package ui.mine.vip

import app.log.AppLog
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Checkable
import app.ui4.AppUtils
import app.view.lastClickTime
import com.valnonix.ai.camera.ui.contact.ContactCenterActivity
import com.valnonix.ai.camera.ui.mine.view.MineFuncItemView

/**
 * 联系客服
 */
class ContactClickListener(
    view: MineFuncItemView,
    private val fragment: VipFragment
) : View.OnClickListener {
    private val view: View = view

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = this.view.lastClickTime
        if (currentTime - lastClickTime > 300L || this.view is Checkable) {
            this.view.lastClickTime = currentTime
            val pMineFuncItemView = this.view as MineFuncItemView
            val context = fragment.activity
            if (context == null) {
                if (AppUtils.isDebug()) {
                    AppLog.log("[REFACE_TAG] start activity failed, context is null")
                }
                return
            }
            val intent = Intent(context, ContactCenterActivity::class.java)
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}

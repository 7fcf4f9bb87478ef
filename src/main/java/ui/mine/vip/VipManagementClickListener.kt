/*
 * Opens VipManagementActivity from the fragment's context when the item is tapped. Taps within 300
 * ms of the last accepted one are dropped unless the view is Checkable.
 */
package ui.mine.vip

import app.log.AppLog
import android.content.Intent
import android.view.View
import android.widget.Checkable
import app.ui4.AppUtils
import app.view.lastClickTime
import com.dravitro.member.vipmanager.VipManagementActivity
import com.valnonix.ai.camera.ui.mine.view.MineFuncItemView

/**
 * VIP管理
 */
class VipManagementClickListener(
    view: MineFuncItemView,
    private val fragment: VipFragment
) : View.OnClickListener {
    private val view: View = view

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = this.view.lastClickTime
        if (currentTime - lastClickTime > 300L || this.view is Checkable) {
            this.view.lastClickTime = currentTime
            // The cast cannot fail because the field always holds the MineFuncItemView given to
            // the constructor.
            val pMineFuncItemView = this.view as MineFuncItemView
            val context = fragment.context
            // When the fragment is detached it has no context, so the tap is accepted and its time
            // is stored, but only a debug log is written.
            if (context == null) {
                if (AppUtils.isDebug()) {
                    AppLog.log("[REFACE_TAG] start activity failed, context is null")
                }
                return
            }
            context.startActivity(Intent(context, VipManagementActivity::class.java))
        }
    }
}

/*
 * Opens the about-us screen when the item is tapped, and drops taps that come too soon after the
 * last accepted one. The tap time is read from and written to the view given to the constructor,
 * not the view passed to onClick.
 */
package ui.mine.vip

import app.log.AppLog
import android.content.Intent
import android.view.View
import android.widget.Checkable
import app.ui4.AppUtils
import app.view.lastClickTime
import com.valnonix.ai.camera.ui.mine.activity.AboutUsActivity
import com.valnonix.ai.camera.ui.mine.view.MineFuncItemView

/**
 * 关于我们
 */
class AboutUsClickListener(
    view: MineFuncItemView,
    private val fragment: VipFragment
) : View.OnClickListener {
    private val view: View = view

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = this.view.lastClickTime
        // For example, if a tap is accepted at 1000 ms, a tap at 1200 ms is dropped because 200 is
        // not over 300. A tap at 1400 ms passes.
        if (currentTime - lastClickTime > 300L || this.view is Checkable) {
            this.view.lastClickTime = currentTime
            val pMineFuncItemView = this.view as MineFuncItemView
            val context = fragment.context
            if (context == null) {
                if (AppUtils.isDebug()) {
                    AppLog.log("[REFACE_TAG] start activity failed, context is null")
                }
                return
            }
            context.startActivity(Intent(context, AboutUsActivity::class.java))
        }
    }
}

/*
 * Opens LoginOffActivity when the item is tapped, after the 300 ms repeat-tap filter used by the
 * other item listeners.
 */
package ui.mine.vip

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Checkable
import app.view.lastClickTime
import com.valnonix.ai.camera.ui.login.LoginOffActivity
import com.valnonix.ai.camera.ui.mine.view.MineFuncItemView

/**
 * 注销账号
 */
class LoginOffClickListener(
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
            val context: Context? = fragment.context
            // When the fragment has no context, the safe call skips the start without any log. The
            // Intent reads fragment.context again instead of using the local value.
            context?.startActivity(Intent(fragment.context, LoginOffActivity::class.java))
        }
    }
}

/*
 * Opens the notifications screen when the item is tapped and passes the 300 ms repeat-tap filter.
 * It then resets the unread count in the fragment's view model state. The reset goes through
 * MutableStateFlow.update, which applies the copy to the latest state value.
 */
package ui.mine.vip

import app.log.AppLog
import android.content.Intent
import android.view.View
import android.widget.Checkable
import app.ui4.AppUtils
import app.view.lastClickTime
import com.valnonix.ai.camera.ui.mine.view.MineFuncItemView
import com.valnonix.ai.camera.ui.notification.NotificationActivity
import kotlinx.coroutines.flow.update

/**
 * 通知
 */
class NotificationClickListener(
    view: MineFuncItemView,
    private val fragment: VipFragment
) : View.OnClickListener {
    private val view: View = view

    /**
     * Android设备获取点击事件
     * 会员中心点击通知
     */
    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = this.view.lastClickTime
        if (currentTime - lastClickTime > 300L || this.view is Checkable) {
            this.view.lastClickTime = currentTime
            val pMineFuncItemView = this.view as MineFuncItemView
            val context = fragment.context
            // A missing context only skips opening the screen. There is no return here, so the
            // unread count below is still cleared.
            if (context == null) {
                if (AppUtils.isDebug()) {
                    AppLog.log("[REFACE_TAG] start activity failed, context is null")
                }
            } else {
                val intent = Intent(context, NotificationActivity::class.java)
                context.startActivity(intent)
            }
            // 进入通知页后清空未读数
            fragment.getMineViewModel().uiState.update { it.copy(notificationNum = 0) }
        }
    }
}

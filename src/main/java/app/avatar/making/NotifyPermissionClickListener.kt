/*
 * Click handler that requests POST_NOTIFICATIONS after the same 300 ms debounce the give-up button
 * uses. It sets PaymentTracker as the explain callback, and a grant makes PermissionResultCallback
 * recheck the making permission.
 */
package app.avatar.making

import android.Manifest
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import app.payment.PaymentTracker
import app.view.ViewUtils
import com.valnonix.ai.camera.ui.garviza.making.DigitalAvatarMakingActivity
import permission.PermissionRequester

/**
 * 入参 视图 + 上下文
 */
class NotifyPermissionClickListener(
    private val view: View,
    private val activity: DigitalAvatarMakingActivity
) : View.OnClickListener{
    override fun onClick(v: View) {
        // 获取当前时间戳
        val currentTime = System.currentTimeMillis()
        val lastClickTime: Long = ViewUtils.getFastDoubleClick(view)

        // 如果连续点击的时间小于指定时间，不再执行点击事件--可用作防抖
        if (currentTime - lastClickTime > 300 ||
            view is Checkable
        ) {
            ViewUtils.setFastDoubleClick(view, currentTime)
            // Throws ClassCastException unless the view is an AppCompatTextView.
            view as AppCompatTextView
            val permissionRequest = PermissionRequester(activity).requestPermissions(Manifest.permission.POST_NOTIFICATIONS)
            // A denied notification permission is explained by PaymentTracker.onExplain (its
            // dialog text names the app, as AppNameProvider does).
            permissionRequest.explainCallback = PaymentTracker
            permissionRequest.request(PermissionResultCallback(activity))
        }
    }
}

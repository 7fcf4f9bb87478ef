/*
 * Handles clicks for several screens with one listener class. type selects the action, and target
 * is cast to the screen that type expects, so a mismatched pair throws ClassCastException on
 * click. Type 0 closes a web page and 1 counts taps on the about screen. Type 2 starts the camera
 * from the picture selector, and any other value asks to confirm cancelling a subscription.
 */
package app.ui3

import android.view.View
import app.about.ClickResetTask
import app.compat.PermissionRequests
import config.DebugConfig as AppConfig
import app.dialog.ConfirmClickListener
import app.picture.PictureHolder
import app.settings.FullScreenSettings
import com.dravitro.common.base.WebViewActivity
import com.valnonix.ai.camera.ui.mine.activity.AboutUsActivity
import com.luck.picture.lib.PictureSelectorActivity
import com.mkxzg.portrait.gallery.R
import com.tools.pay.ui.SubInfoActivity
import app.ui4.AppUtils
import app.util.PermissionHelper
import pay.PayDialog

class ViewClickListener(@JvmField val type: Int, @JvmField val target: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val activity = target as WebViewActivity
                activity.finish()
            }

            1 -> {
                val act = target as AboutUsActivity
                // Tap counting runs only when AppConfig.DEBUG_LOG is set; otherwise the click does
                // nothing.
                if (AppConfig.DEBUG_LOG) {
                    // Only the first tap of a series posts ClickResetTask on the activity's
                    // handler, 3000 ms later.
                    if (act.clickCount == 0) {
                        AppUtils.postDelayed(
                            act.handler,
                            3000L,
                            ClickResetTask(act)
                        )
                    }
                    act.clickCount++
                    if (act.clickCount >= 10) {
                        val fullScreen = FullScreenSettings.openFullScreen
                        FullScreenSettings.openFullScreen = !fullScreen
                        // After ten counted taps the flag flips and the toast names the new state:
                        // if full screen was on, the subscription page now opens half-screen.
                        if (fullScreen) {
                            AppUtils.showToast("订阅页默认半屏打开")
                        } else {
                            AppUtils.showToast("订阅页默认全屏打开")
                        }
                        act.clickCount = 0
                        // Passing null removes every callback and message on this handler,
                        // including the pending ClickResetTask.
                        act.handler.removeCallbacksAndMessages(null)
                    }
                }
            }

            // With no listener the click is ignored; a listener that is present must be a
            // PictureSelectorActivity.
            2 -> {
                (target as PictureHolder).listener?.run {
                    val activity = this as PictureSelectorActivity
                    if (PermissionHelper.hasPermission(activity, "android.permission.CAMERA")) {
                        activity.startCamera()
                    } else {
                        // Request code 2 identifies this camera request when the permission result
                        // returns to the activity.
                        PermissionRequests.request(activity, arrayOf("android.permission.CAMERA"), 2)
                    }
                }
            }

            else -> {
                (target as SubInfoActivity).run {
                    // 取消订阅
                    val dialog = PayDialog(this)
                    dialog.setMessage(getString(R.string.pay_sdk_cancel_sub_desc))
                    dialog.setPositiveButton(
                        getString(R.string.ok),
                        ConfirmClickListener(this@run, 1)
                    )
                    dialog.show()
                }
            }
        }
    }
}

/*
 * Shows or hides the loading dialog for MemberActivity in response to a Boolean. Showing is
 * delayed by 100 ms on the activity's main handler, so a hide that arrives within that window
 * cancels it and no dialog flashes.
 */
package app.member.ui

import app.dialog.LoadingDialog
import com.dravitro.member.page.MemberActivity

internal class LoadingVisibilityHandler(
    private val activity: MemberActivity
) : Function1<Boolean, Unit> {
    override fun invoke(visible: Boolean) {
        // On hide, removeCallbacksAndMessages(null) clears every pending post on that handler, not
        // only the delayed show; a dialog already shown is dismissed through pageState.
        if (visible) {
            // 延迟100毫秒后创建并显示加载弹窗
            activity.mainHandlerLazy.value.postDelayed({
                // The new dialog is stored in pageState so the hide branch can dismiss it later.
                activity.pageState = LoadingDialog.newInstance(null)
                activity.pageState?.show(
                    activity.supportFragmentManager,
                    System.currentTimeMillis().toString()
                )
            }, 100)
        } else {
            // 取消延时显示
            activity.mainHandlerLazy.value.removeCallbacksAndMessages(null)
            // 关闭加载弹窗
            activity.pageState?.dismiss()
        }
    }
}

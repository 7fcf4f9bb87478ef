/*
 * Fades in the network error toast view over 300 ms. Hiding it after 2 s is handed to
 * HideLayoutRunnable.
 */
package app.member.ui

import android.view.View
import com.dravitro.member.page.MemberActivity

internal class NetErrorToastAction(
    private val activity: MemberActivity
) : Function1<Long?, Unit> {
    override fun invoke(value: Long?) {
        with(activity.binding.netErrorToast) {
            // 使用透明度动画实现淡入效果
            alpha = 0f
            setVisibility(View.VISIBLE)
            animate().alpha(1f).setDuration(300).start()

            // 2秒后隐藏
            postDelayed(HideLayoutRunnable(this), 2000)
        }
    }
}

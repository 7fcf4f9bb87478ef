/*
 * Handles a tap on the member card. After the 300 ms repeat-tap filter, it either starts the
 * member flow through fragment.handleAction or shows ModifyUserInfoDialog, depending on the
 * configured loginChecker.
 */
package ui.mine.vip

import android.view.View
import android.widget.Checkable
import app.context.WeChatAuthHelper
import app.view.lastClickTime
import app.userinfo.ModifyUserInfoDialog
import com.valnonix.ai.widget.radiusview.RadiusConstraintLayout

/**
 * 点击会员
 */
class MemberClickListener(
    view: RadiusConstraintLayout,
    private val fragment: VipFragment
) : View.OnClickListener {
    private val view: View = view

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = this.view.lastClickTime
        if (currentTime - lastClickTime > 300L || this.view is Checkable) {
            this.view.lastClickTime = currentTime
            val pRadiusConstraintLayout = this.view as RadiusConstraintLayout
            val config = WeChatAuthHelper.configBean
            // 未配置或检查未通过时走会员流程，否则弹出修改资料弹窗
            if (config.loginChecker?.invoke() != true) {
                fragment.handleAction(1000, "me", 0, "page_mine")
            } else {
                ModifyUserInfoDialog()
                    .show(fragment.childFragmentManager, "${System.currentTimeMillis()}")
            }
        }
    }
}

/*
 * Callable gate for a member-only action: the pay config's isVipCheck decides between running
 * onMember and opening the membership flow.
 */
package app.member

import app.context.BaseMemberFragment
import app.context.WeChatAuthHelper

/**
 * Runs after login: a member goes straight to onMember; anyone else is sent to the membership page
 * with requestCode, whose result comes back through fragment.onLoadingStateChanged.
 */
class MemberCheckAction(
    private val requestCode: Int,
    private val fragment: BaseMemberFragment,
    private val tabToOpen: String?,
    private val onMember: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // A null isVipCheck counts as not a member, so the page opens.
        if (WeChatAuthHelper.configBean.isVipCheck?.invoke() == true) {
            onMember()
        } else {
            fragment.handleAction(requestCode, "", 0, tabToOpen)
        }
    }
}

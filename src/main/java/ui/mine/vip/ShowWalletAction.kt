/*
 * When invoked, this asks the fragment's MineViewModel for the welfare wallet entrance, using the
 * dialog's host activity.
 */
package ui.mine.vip

import app.dialog.ConfirmDialog

class ShowWalletAction(
    private val fragment: VipFragment,
    private val source: ConfirmDialog,
) : () -> Unit {
    override fun invoke() {
        val host = source.activity
        fragment.getMineViewModel().getWelfareWalletEntrance(host)
    }
}

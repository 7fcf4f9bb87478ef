/*
 * Asks the user to confirm before logging out. A tap that passes the 300 ms filter shows a
 * ConfirmDialog with the logout_content text in the fragment's child fragment manager.
 */
package ui.mine.vip

import android.view.View
import android.widget.Checkable
import app.ui4.getString2
import app.dialog.ConfirmDialog
import app.view.lastClickTime
import com.valnonix.ai.camera.ui.mine.view.MineFuncItemView
import com.mkxzg.portrait.gallery.R

/**
 * 退出登录
 */
class LogoutClickListener(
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

            val dialog = ConfirmDialog.newInstance(getString2(R.string.logout_content))
            // Confirming runs ShowWalletAction, which receives both the fragment and this dialog.
            // The listener is set before show, so it is in place when the dialog appears.
            dialog.onConfirmListener = ShowWalletAction(fragment, dialog)
            // Uses ConfirmDialog's class name as a fixed tag, unlike the timestamp tags used by the
            // other dialogs here.
            dialog.show(fragment.childFragmentManager, ConfirmDialog::class.java.name)
        }
    }
}

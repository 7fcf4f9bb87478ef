/*
 * Runnable that performs one deferred UI action on its target, chosen by mode; RenewActivity posts
 * it on its main-thread handler so the loading dialog appears with a delay.
 */
package app.context

import android.view.KeyEvent
import android.view.ViewGroup
import app.dialog.LoadingDialog
import app.view.ViewUtils
import com.dravitro.member.vipmanager.view.SubscribeRecordItemView
import com.mkxzg.portrait.gallery.R

// mode 0：为开通会员页面弹出加载框；其它：调整订阅记录项的上边距
class MemberTask(private val target: KeyEvent.Callback, private val mode: Int) : Runnable {
    override fun run() {
        if (mode == 0) {
            // Mode 0 needs a RenewActivity target and any other mode needs a
            // SubscribeRecordItemView; another target type throws ClassCastException.
            val activity = target as RenewActivity
            val dialog = LoadingDialog.newInstance()
            // Kept on the activity so that showProgressDialog(false) can dismiss this dialog
            // later.
            activity.progressDialog = dialog
            dialog.show(activity.supportFragmentManager, System.currentTimeMillis().toString())
        } else {
            val view = target as SubscribeRecordItemView
            // Requires the view to already have MarginLayoutParams; assigning them back makes the
            // view lay itself out again with the new margin.
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = ViewUtils.getDimensionPixelSize(R.dimen.dp_10)
            view.layoutParams = params
        }
    }
}

/*
 * Click listener that closes the nickname dialog. Taps that arrive within 300 ms of the last
 * accepted tap on the same view are ignored.
 */
package app.dialog

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import app.view.ViewUtils

/**
 * @Package:        app.dialog
 * @Description:     关闭昵称编辑弹窗
 */
class ConfirmClickListener2(private val view: AppCompatTextView, private val fragment: EditNickNameFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val nowTS = System.currentTimeMillis()
        // Checkable views skip the 300 ms check. The stored time is updated before dismissing, so
        // a second quick tap is dropped.
        if (nowTS - ViewUtils.getLastClickTime(view) > 300 || view is Checkable) {
            ViewUtils.setLastClickTime(view, nowTS)
            val tvAction = view
            fragment.dismiss()
        }
    }
}

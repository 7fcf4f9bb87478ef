/*
 * Dismisses the owning login dialog when the bound image is clicked, dropping taps within 300 ms
 * of the last accepted one unless the view is Checkable.
 */
package app.login

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import app.view.lastClickTime

/**
 * 防抖点击监听器
 *
 *
 * 防止用户在短时间内多次点击同一视图（300ms 间隔），避免产生重复操作
 *
 *
 * 点击后执行关闭登录弹窗的操作
 *
 * @param v         被绑定的视图
 * @param owner     登录弹窗实例
 */
class ImageClickListener(private val v:ImageView,private val owner: LoginDialogFragment) : View.OnClickListener {
    override fun onClick(p0: View?) {
        val curTime = System.currentTimeMillis()
        if (curTime - v.lastClickTime > 300 || v is Checkable) {
            // The stored time moves only on accepted clicks, so dropped taps do not extend the
            // wait.
            v.lastClickTime = curTime
            val imageView = v as ImageView
            owner.dismiss()
        }
    }
}

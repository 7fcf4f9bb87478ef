/*
 * Accepts clicks on a FrameLayout and stores the accepted click time through the view's
 * lastClickTime property; nothing else happens.
 */
package app.login

import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import app.view.lastClickTime

/**
 * 防抖点击监听器
 *
 * 防止用户在短时间内多次点击同一视图（300ms 间隔），避免产生重复操作
 *
 * 点击后不做其他处理
 *
 * @param v         被绑定的视图
 */
class FrameClickListener(private val v:FrameLayout) : View.OnClickListener {
    override fun onClick(p0: View?) {
        val curTime = System.currentTimeMillis()
        // Accepted when more than 300 ms have passed since the last accepted click, or always for
        // a Checkable view; e.g. last 1000, a click at 1200 is dropped and one at 1400 passes.
        if (curTime - v.lastClickTime > 300 || v is Checkable) {
            v.lastClickTime = curTime
            val frameLayout = v as FrameLayout
        }
    }
}

/*
 * Click listener that runs DefaultItemAdapter.onAddPicClick, throttled by the constructor view's
 * lastClickTime.
 */
package app.digital.detect

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import app.view.lastClickTime

class ThrottledClickListener(
    private val view: TextView,
    private val owner: DefaultItemAdapter
) : View.OnClickListener {
    override fun onClick(v: View) {
        // 距上次点击不超过 300 毫秒的重复点击被忽略，Checkable 控件除外
        val clickTime = System.currentTimeMillis()
        val clickInterval = clickTime - view.lastClickTime
        // With clicks at 1000 and 1250 ms, the second is dropped and lastClickTime stays 1000, so
        // a click at 1350 passes.
        if (clickInterval > 300 || view is Checkable) {
            view.lastClickTime = clickTime
            owner.onAddPicClick?.invoke()
        }
    }
}

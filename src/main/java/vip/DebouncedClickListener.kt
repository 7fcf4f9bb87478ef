/*
 * Forwards a refund-button click to the adapter's item callback with the bound record, dropping
 * repeats within 300 ms by using a last-click time stored per view.
 */
package vip

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import app.context.SubscribeRecord
import app.view.ViewUtils

/**
 * 防抖点击监听器
 */
class DebouncedClickListener(
    val view: TextView,
    val adapter: PayRecordAdapter,
    val record: SubscribeRecord
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        val lastClick = ViewUtils.getLastClickTime(view)
        // 300 毫秒内的重复点击被忽略,Checkable 视图除外
        if (now - lastClick > 300L || view is Checkable) {
            // The time is stored before the callback runs, so even a click with no callback set
            // restarts the 300 ms window.
            ViewUtils.setLastClickTime(view, now)
            adapter.onItemClickListener?.invoke(record)
        }
    }
}

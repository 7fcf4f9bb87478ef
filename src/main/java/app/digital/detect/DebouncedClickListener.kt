/*
 * Drops repeated clicks on one TextView and passes each accepted click to the adapter's
 * onEmptyClick, storing the accepted time on the view.
 */
package app.digital.detect

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import app.view.getLastClickTime
import app.view.setLastClickTime

class DebouncedClickListener(
    view: TextView,
    val holder: DetectSuccessAdapter,
) : View.OnClickListener {
    val view: View = view

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = view.getLastClickTime()
        // 忽略 300ms 内的重复点击
        if (currentTime - lastClickTime > 300L || view is Checkable) {
            // Only accepted clicks move the stamp: clicks at 1000, 1250 and 1320 ms accept 1000
            // and 1320. Checkable views always pass.
            view.setLastClickTime(currentTime)
            holder.onEmptyClick?.invoke()
        }
    }
}

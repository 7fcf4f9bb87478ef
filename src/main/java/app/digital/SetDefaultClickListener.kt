/*
 * Forwards a tap on a row's set-default button to the adapter's onSetDefaultClick with the row's
 * item. Repeat taps within 300 ms are ignored unless the view is Checkable.
 */
package app.digital

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import app.view.lastClickTime

class SetDefaultClickListener(
    view: TextView,
    val adapter: DigitalDoubleAdapter,
    val item: DigitalItemUiState
) : View.OnClickListener {

    val view: View = view

    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        if (now - view.lastClickTime > 300 || view is Checkable) {
            view.lastClickTime = now
            adapter.onSetDefaultClick?.invoke(item)
        }
    }
}

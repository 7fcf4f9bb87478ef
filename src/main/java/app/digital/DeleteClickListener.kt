/*
 * Forwards a tap on a row's delete icon to the adapter's onDeleteClick callback with the row's
 * item. A tap within 300 ms of the last accepted one is ignored unless the view is Checkable.
 */
package app.digital

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import app.view.lastClickTime

class DeleteClickListener(
    view: AppCompatImageView,
    val adapter: DigitalDoubleAdapter,
    val item: DigitalItemUiState
) : View.OnClickListener {

    val view: View = view

    override fun onClick(view: View?) {
        val now = System.currentTimeMillis()
        // For example, a tap at 1250 ms after one at 1000 ms is dropped, because the gap is only
        // 250 ms.
        if (now - this.view.lastClickTime > 300 || this.view is Checkable) {
            this.view.lastClickTime = now
            adapter.onDeleteClick?.invoke(item)
        }
    }
}

/*
 * Debounced click handler for one adapter row that forwards the row's bound item to the adapter's
 * onItemClick callback.
 */
package preview

import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import app.view.getLastClickTime
import app.view.setLastClickTime

class ItemClickListener(
    private val itemView: FrameLayout,
    private val adapter: PreviewSelectAdapter,
    private val item: MakePreviewItemUiState
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val nowTime = System.currentTimeMillis()
        val lastClickTime = itemView.getLastClickTime()
        val timeD = nowTime - lastClickTime
        // Clicks within 300 ms of the last accepted one are dropped unless the view is Checkable;
        // for example, taps at 1000 ms and 1200 ms fire once.
        if (timeD > 300L || itemView is Checkable) {
            // The time is stored only on accepted clicks, so a burst of quick taps does not keep
            // extending the blocked window.
            itemView.setLastClickTime(nowTime)
            adapter.onItemClick?.invoke(item)
        }
    }
}

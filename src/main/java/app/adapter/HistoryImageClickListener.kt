/*
 * Drops repeated taps on a history entry's delete icon and passes the entry to the adapter's
 * onRemoveClick, which is looked up at tap time and may still be null.
 */
package app.adapter

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import app.model2.HistoryItemUiState
import app.view.ViewUtils

class HistoryImageClickListener(
    imageView: AppCompatImageView, val adapter: HistoryAdapter, val item: HistoryItemUiState
) : View.OnClickListener {

    val view: View = imageView

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // A gap of exactly 300 ms is still rejected because the test is strictly greater than.
        val lastClickTime = ViewUtils.getLastClickTime(view);

        // ignore repeated clicks within 300 ms, except on checkable views
        if ((currentTime - lastClickTime) > 300L || view is Checkable) {
            //save current click time
            ViewUtils.setLastClickTime(view, currentTime)

            val clView = view as AppCompatImageView
            adapter.onRemoveClick?.invoke(item)
        }
    }
}

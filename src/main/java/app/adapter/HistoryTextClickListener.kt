/*
 * Drops repeated taps on a history entry's detail text and hands the entry to the adapter's
 * onClearClick.
 */
package app.adapter

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import app.model2.HistoryItemUiState
import app.view.ViewUtils

class HistoryTextClickListener(
    textView: AppCompatTextView, val adapter: HistoryAdapter, val item: HistoryItemUiState
) : View.OnClickListener {

    val view: View = textView

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // Example: with 5000 ms stored, a tap at 5301 ms gives a gap of 301, which is over 300, so
        // the new time is saved and onClearClick runs once.
        val lastClickTime = ViewUtils.getLastClickTime(view);

        // ignore repeated clicks within 300 ms, except on checkable views
        if ((currentTime - lastClickTime) > 300L || view is Checkable) {
            //save current click time
            ViewUtils.setLastClickTime(view, currentTime)

            val clView = view as AppCompatTextView
            adapter.onClearClick?.invoke(item)
        }
    }
}

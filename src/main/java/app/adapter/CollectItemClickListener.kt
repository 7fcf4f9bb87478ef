/*
 * Drops repeated taps on a collect row and forwards the bound item to the adapter's onItemClick.
 */
package app.adapter

import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import app.model2.CollectItemUiState
import app.view.ViewUtils

class CollectItemClickListener(
    layout: ConstraintLayout, val adapter: CollectAdapter, val item: CollectItemUiState
) : View.OnClickListener {

    val view: View = layout

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // The time is read from and written to the view through ViewUtils. Example: an accepted
        // tap at 1000 ms and the next at 1200 ms give a gap of 200, which is not over 300, so that
        // tap is dropped.
        val lastClickTime = ViewUtils.getLastClickTime(view);

        // ignore repeated clicks within 300 ms, except on checkable views
        if ((currentTime - lastClickTime) > 300L || view is Checkable) {
            //save current click time
            ViewUtils.setLastClickTime(view, currentTime)

            val clView = view as ConstraintLayout
            adapter.onItemClick?.invoke(item)
        }
    }
}

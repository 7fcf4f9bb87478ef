/*
 * Sends a delete click on one success row to the adapter's onItemClick as (taskId, id), and drops
 * repeat clicks on the same view within 300 ms.
 */
package app.digital.detect

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import app.view.ViewUtils

class ItemClickListener(
    view: ImageView,
    private val adapter: DetectSuccessAdapter,
    private val item: DetectSuccessUiState
) : View.OnClickListener {

    private val view: View = view

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // Checkable views skip the 300 ms gap check.
        if (now - ViewUtils.getLastClickTime(view) > 1 * 300 || view is Checkable) {
            ViewUtils.setLastClickTime(view, now)
            val appCompatImageView = view as ImageView

            adapter.onItemClick?.invoke(item.taskId, item.id)
        }
    }
}

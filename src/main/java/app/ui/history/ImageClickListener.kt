package app.ui.history

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import app.model.UserTemplateModel
import app.view.ViewUtils

/**
 * Debounces clicks on the more-action icon per view, then forwards the bound item to the adapter's
 * onImageClick. The last-click time is kept by ViewUtils against the view. A click at 1000 ms
 * followed by one at 1250 ms drops the second, since 250 ≤ 300, and does not update the time. A
 * third click at 1350 ms then passes.
 */
class ImageClickListener(private val view: AppCompatImageView, private val adapter: HistoryAdapter, private val item: UserTemplateModel) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // Ignore repeated clicks within 300 ms unless the view is checkable
        if (currentTimeMillis - ViewUtils.getLastClickTime(view) <= 300 && view !is Checkable) return
        ViewUtils.setLastClickTime(view, currentTimeMillis)
        adapter.onImageClick?.invoke(item)
    }
}

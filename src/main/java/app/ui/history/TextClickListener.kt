package app.ui.history

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import app.model.UserTemplateModel
import app.view.ViewUtils

/**
 * Debounces clicks on the detail text per view, then forwards the bound item to the adapter's
 * onTextClick. The stored time updates even when onTextClick is null. That means a second click
 * at, say, +200 ms is still ignored after a set callback replaces it.
 */
class TextClickListener(private val view: AppCompatTextView, private val adapter: HistoryAdapter, private val item: UserTemplateModel) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // Ignore repeated clicks within 300 ms unless the view is checkable
        if (currentTimeMillis - ViewUtils.getLastClickTime(view) <= 300 && view !is Checkable) return
        ViewUtils.setLastClickTime(view, currentTimeMillis)
        adapter.onTextClick?.invoke(item)
    }
}

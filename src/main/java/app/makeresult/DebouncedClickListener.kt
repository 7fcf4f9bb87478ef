package app.makeresult

import app.view.ViewUtils
import android.view.View
import android.widget.Checkable

class DebouncedClickListener(
    private val view: View,
    private val listener: MakeAgainAdapter,
    private val item: MakeResultItemUiState,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        // Clicks within 300 ms of the previous one are ignored, except on checkable views
        if (now - ViewUtils.getLastClickTime(view) > 300L || view is Checkable) {
            ViewUtils.setLastClickTime(view, now)
            listener.onItemClick?.invoke(item)
        }
    }
}

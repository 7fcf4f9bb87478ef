/*
 * Passes the tapped row's prepare flag and task id to the adapter's onPreviewClick callback. It
 * uses the same 300 ms repeat-tap filter as the other row listeners.
 */
package app.digital

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import app.view.lastClickTime

class PreviewClickListener(
    view: ImageView,
    val adapter: DigitalDoubleAdapter,
    val item: DigitalItemUiState
) : View.OnClickListener {

    val view: View = view

    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        if (now - view.lastClickTime > 300 || view is Checkable) {
            view.lastClickTime = now
            adapter.onPreviewClick?.invoke(item.isTrainPrepare,item.taskId)
        }
    }
}

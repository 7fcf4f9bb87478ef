/*
 * Sends the row's prepare flag and task id to the adapter's onProgressClick when the
 * check-progress button is tapped. Repeat taps within 300 ms are dropped unless the view is
 * Checkable.
 */
package app.digital

import android.view.View
import android.widget.Checkable
import com.valnonix.ai.widget.radiusview.RadiusTextView
import app.view.lastClickTime

class ProgressClickListener(
    view: RadiusTextView,
    val adapter: DigitalDoubleAdapter,
    val item: DigitalItemUiState
) : View.OnClickListener {

    val view: View = view

    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        if (now - view.lastClickTime > 300 || view is Checkable) {
            view.lastClickTime = now
            adapter.onProgressClick?.invoke(item.isTrainPrepare,item.taskId)
        }
    }
}

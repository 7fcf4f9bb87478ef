/*
 * Shows a failed picture's error message as a toast when its image is tapped, and ignores taps
 * within 300 ms of the last one on that view.
 */
package app.digital.detect

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import app.ui4.AppUtils
import app.view.ViewUtils

class ThrottledClickListener2(
    view: ImageView,
    private val state: DetectFailUiState
) : View.OnClickListener {

    private val view: View = view

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - ViewUtils.getLastClickTime(view) > 1 * 300 || view is Checkable) {
            ViewUtils.setLastClickTime(view, now)
            val appCompatImageView = view as ImageView
            val errorMsg = state.errorMsg
            // An empty message shows no toast, though the click time is still recorded.
            if(errorMsg.isNotEmpty()) {
                AppUtils.showToast(errorMsg)
            }
        }
    }
}

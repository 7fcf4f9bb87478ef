/*
 * Wires the retry button of HistoryFragment's error state. When StateView inflates
 * common_error_layout, a debounced click handler is attached that calls the view model's
 * loadTaskDetails.
 */
package app.gallery

import android.view.View
import android.widget.Checkable
import app.view.ViewUtils
import com.github.nukc.stateview.StateView
import com.mkxzg.portrait.gallery.R

class HistoryStateInflateListener(val fragment: HistoryFragment) : StateView.OnInflateListener {
    override fun onInflate(layoutResId: Int, view: View) {
        if (layoutResId == R.layout.common_error_layout) {
            val retryView = view.findViewById<View>(R.id.tv_retry)!!
            retryView.setOnClickListener(HistoryRetryClickListener(retryView, fragment))
        }
    }

    class HistoryRetryClickListener(
        val clickedView: View,
        val fragment: HistoryFragment
    ) : View.OnClickListener  {
        override fun onClick(view: View) {
            val now = System.currentTimeMillis()
            // Ignore repeated clicks within 300 ms, except on checkable views
            if (now - ViewUtils.getLastClickTime(clickedView) > 300L || clickedView is Checkable) {
                ViewUtils.setLastClickTime(clickedView, now)
                val fragment = fragment
                fragment.viewModel.loadTaskDetails()
            }
        }
    }
}

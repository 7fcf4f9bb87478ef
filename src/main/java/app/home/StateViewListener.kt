/*
 * Wires the retry button when the state view inflates its error layout. A click reloads home data
 * through the fragment's view model, throttled by a per-view last-click time that ViewUtils
 * stores.
 */
package app.home

import android.view.View
import android.widget.Checkable
import app.view.ViewUtils
import com.github.nukc.stateview.StateView
import com.mkxzg.portrait.gallery.R

class StateViewListener(t: HomeFragment) : StateView.OnInflateListener {
    val fragment = t
    override fun onInflate(t: Int, t2: View) {
        if (t == R.layout.common_error_layout) {
            // Throws if the error layout has no tv_retry view.
            t2.findViewById<View>(R.id.tv_retry)!!.apply {
                setOnClickListener(RetryClickListener(this, fragment))
            }
        }
    }

    // Reloads the home data, ignoring clicks that follow the previous one too closely.
    class RetryClickListener(view:View,t2:HomeFragment): View.OnClickListener {
        val retryView = view
        val fragment = t2
        private val DELAY_MILLIS = 300
        override fun onClick(p0: View?) {
            val now = System.currentTimeMillis()
            // Checkable views skip the throttle. Otherwise a click 200 ms after the last accepted
            // one is ignored and one 301 ms after is accepted. Only accepted clicks update the
            // time, so ignored clicks do not extend the window.
            if ((now - ViewUtils.getLastClickTime(retryView)) > DELAY_MILLIS || retryView is Checkable) {
                ViewUtils.setLastClickTime(retryView, now)
                fragment.viewModel.loadHomeData()
            }
        }
    }
}

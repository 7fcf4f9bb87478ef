/*
 * Click listener for the loading overlay that only records the click time and starts no action.
 * Setting any click listener makes the view clickable, so it takes the taps itself.
 */
package app.userinfo

import android.view.View
import android.widget.Checkable
import com.valnonix.ai.widget.radiusview.RadiusFrameLayout
import app.view.ViewUtils

class LoadingClickListener(private val loadingLayout: RadiusFrameLayout) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // Ignore repeated clicks within 300 ms unless the view is checkable
        if (currentTimeMillis - ViewUtils.getLastClickTime(loadingLayout) > 300 || loadingLayout is Checkable) {
            ViewUtils.setLastClickTime(loadingLayout, currentTimeMillis)
        }
    }
}

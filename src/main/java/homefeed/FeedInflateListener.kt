/*
 * Inflate listener for the feed's state view that attaches a retry handler only when the inflated
 * layout is the common error layout.
 */
package homefeed

import android.view.View
import com.github.nukc.stateview.StateView
import com.mkxzg.portrait.gallery.R
import com.valnonix.ai.camera.ui.feed.HomeFeedActivity

/**
 * When the feed's error view is inflated, its retry button reloads the templates.
 */
class FeedInflateListener(private val activity: HomeFeedActivity) : StateView.OnInflateListener {
    override fun onInflate(layoutResId: Int, view: View) {
        if (layoutResId == R.layout.common_error_layout) {
            // A layout without the retry button gets no handler; a tap fetches the home tags from
            // the network again.
            view.findViewById<View>(R.id.tv_retry)?.setOnClickListener {
                activity.viewModel.getHomeTagFromNetwork()
            }
        }
    }
}

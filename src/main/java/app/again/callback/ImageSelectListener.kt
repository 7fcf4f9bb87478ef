/*
 * Ignores which view was clicked and finishes the held MakeAgainActivity, with no debounce.
 */
package app.again.callback

import android.view.View
import com.valnonix.ai.camera.ui.again.MakeAgainActivity

/** Toolbar back button of the result-detail screen: closes it. */
internal class ImageSelectListener(
    private val activity: MakeAgainActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}

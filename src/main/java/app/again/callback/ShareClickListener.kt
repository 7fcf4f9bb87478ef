/*
 * Debounces taps 300 ms apart on the view passed in at construction, and checkable views are
 * exempt. A passing tap reads the activity's current uiState. It passes the make's task id,
 * template third id, category name and every image url, copied into an ArrayList, to
 * PublishEditActivity.start along with the activity's publishResultLauncher, which receives the
 * publish outcome.
 */
package app.again.callback

import android.view.View
import android.widget.Checkable
import app.view.getLastClickTime
import app.view.setLastClickTime
import com.valnonix.ai.camera.ui.again.MakeAgainActivity
import com.valnonix.ai.camera.ui.community.publish.PublishEditActivity

/**
 * Debounced tap on "publish": opens the publish screen with this make's images; a published post
 * closes this screen (MakeAgainActivity.publishResultLauncher).
 */
internal class ShareClickListener(
    view: View,
    private val activity: MakeAgainActivity
) : View.OnClickListener {
    private val view: View = view

    override fun onClick(clickedView: View?) {
        val currentTime = System.currentTimeMillis()
        // Ignore repeated clicks within 300 ms, except on checkable views
        if (currentTime - view.getLastClickTime() > 300L || view is Checkable) {
            view.setLastClickTime(currentTime)
            val state = activity.viewModel.uiState.value
            PublishEditActivity.start(
                activity,
                state.imageTaskId,
                state.thirdId,
                state.materialCategoryName,
                ArrayList(state.imgUrls.map { it.url }),
                activity.publishResultLauncher
            )
        }
    }
}

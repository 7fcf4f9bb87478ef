/*
 * Click listener that toggles the collected state of the current picture through the activity's
 * view model. The debounce time is stored on the view given to the constructor, not on the clicked
 * view.
 */
package makeagain

import android.view.View
import android.widget.Checkable
import app.view.getLastClickTime
import app.view.setLastClickTime
import com.valnonix.ai.camera.ui.again.MakeAgainActivity

/**
 * Debounced tap on "collect": removes the picture from the collection when it is collected
 * (collectId set), otherwise adds it.
 */
class CollectClickListener(view: View, private val activity: MakeAgainActivity) : View.OnClickListener {
    private val view: View = view
    override fun onClick(clickedView: View?) {
        val currentTime = System.currentTimeMillis()
        // Ignore repeated clicks within 300 ms, except on checkable views
        if (currentTime - view.getLastClickTime() > 300L || view is Checkable) {
            view.setLastClickTime(currentTime)
            // Only -1 means not collected; any other id, 0 included, leads to cancelCollect.
            if (activity.viewModel.uiState.value.collectId != -1L) {
                activity.viewModel.cancelCollect()
            } else {
                activity.viewModel.addCollect()
            }
        }
    }
}

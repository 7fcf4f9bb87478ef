/*
 * Click listener that starts a new image from the current screen state and the stored digital
 * user's trainTaskId. Taps on the constructor's view within 300 ms of the last accepted one are
 * ignored unless the view is Checkable.
 */
package makeagain

import android.view.View
import android.widget.Checkable
import app.core.AppPreferences
import app.view.getLastClickTime
import app.view.setLastClickTime
import com.valnonix.ai.camera.ui.again.MakeAgainActivity

/**
 * Debounced tap on "make again": makes the same template again with the current digital user
 * (as the result screen's regenerate does).
 */
class MakeAgainClickListener(view: View, private val activity: MakeAgainActivity) : View.OnClickListener {
    private val view: View = view
    override fun onClick(clickedView: View?) {
        val currentTime = System.currentTimeMillis()
        // Ignore repeated clicks within 300 ms, except on checkable views
        if (currentTime - view.getLastClickTime() > 300L || view is Checkable) {
            view.setLastClickTime(currentTime)
            // The state is read once per tap, so all four template fields come from the same
            // snapshot of uiState.
            val state = activity.viewModel.uiState.value
            activity.viewModel.makeImage(
                AppPreferences.digitalUser.trainTaskId,
                state.thirdId,
                state.thirdMaterialItemId,
                state.materialCategoryName,
                state.thirdMaterialItemUrl
            )
        }
    }
}

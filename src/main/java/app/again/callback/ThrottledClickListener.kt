/*
 * Uses the same 300 ms debounce on the constructed view as the other tap listeners of this screen.
 * A passing tap builds an ImageDialogs for the current image url and template third id. It shows
 * the dialog under a tag made from the current millisecond time, so each show uses a new tag.
 */
package app.again.callback

import android.view.View
import android.widget.Checkable
import app.view.getLastClickTime
import app.view.setLastClickTime
import com.valnonix.ai.camera.ui.again.MakeAgainActivity
import share.ImageDialogs

/** Debounced tap on "share": opens the image share dialog for the current image. */
internal class ThrottledClickListener(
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
            ImageDialogs.newInstance(
                1,
                state.imgInfo.url,
                thirdId = state.thirdId
            ).show(activity.supportFragmentManager, System.currentTimeMillis().toString())
        }
    }
}

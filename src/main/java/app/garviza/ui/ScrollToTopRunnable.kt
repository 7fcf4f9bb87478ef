/*
 * Moves the activity's scroll view to 0,0 at once, without the smooth animation the click
 * listeners use.
 */
package app.garviza.ui

import com.valnonix.ai.camera.ui.garviza.DigitalAvatarMakeActivity
import com.valnonix.ai.camera.ui.garviza.scrollView

class ScrollToTopRunnable( private val activity: DigitalAvatarMakeActivity) : Runnable {
    override fun run() {
        activity.binding.scrollView.scrollTo(0, 0)
    }
}

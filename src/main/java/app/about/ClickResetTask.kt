/*
 * Each run sets clickCount of the AboutUsActivity it holds to zero.
 */
package app.about

import com.valnonix.ai.camera.ui.mine.activity.AboutUsActivity

/** Ends the About page's hidden-toggle tap window: the tap count starts again from zero. */
class ClickResetTask(private val activity: AboutUsActivity) : Runnable {
    override fun run() {
        activity.clickCount = 0
    }
}

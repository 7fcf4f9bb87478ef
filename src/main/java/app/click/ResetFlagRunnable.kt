/*
 * When run, sets the given AboutUsActivity's clickCount back to zero.
 */
package app.click

import com.valnonix.ai.camera.ui.mine.activity.AboutUsActivity

class ResetFlagRunnable(val activity: AboutUsActivity) : Runnable {
    override fun run() {
        activity.clickCount = 0
    }
}

/*
 * Adapts a function that takes a Triple into a call to SplashActivity.navigateOnce, ignoring the
 * Triple's contents.
 */
package app.startup

import com.valnonix.ai.camera.ui.splash.SplashActivity

class SplashProceedCallback(private val activity: SplashActivity) : (Triple<*, *, *>) -> Unit {
    override fun invoke(p1: Triple<*, *, *>) {
        SplashActivity.navigateOnce(this.activity)
    }
}

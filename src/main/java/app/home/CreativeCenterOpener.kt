/*
 * Starts the creative center screen from the fragment's current activity when invoked as a
 * callback.
 */
package app.home

import com.valnonix.ai.camera.ui.creative.CreativeCenterActivity

class CreativeCenterOpener(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        CreativeCenterActivity.Launcher.start(fragment.activity)
    }
}

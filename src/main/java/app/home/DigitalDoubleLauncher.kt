/*
 * Starts the digital double manager from the fragment's current activity when invoked as a
 * callback.
 */
package app.home

import com.valnonix.ai.camera.ui.digitaldouble.DigitalDoubleManagerActivity

class DigitalDoubleLauncher(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        DigitalDoubleManagerActivity.start(fragment.activity)
    }
}

/*
 * Switches the main activity to the tab index given at construction when invoked.
 */
package app.home

import com.valnonix.ai.camera.ui.home.MainActivity

class TabSwitchAction(
    private val tabIndex: Int,
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        activity.selectTab(tabIndex)
    }
}

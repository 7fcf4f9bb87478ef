/*
 * Immersionbar keyboard callback bound to one CreativeEditActivity: it reacts only to the keyboard
 * closing and ignores the reported height.
 */
package app.keyboard

import com.gyf.immersionbar.OnKeyboardListener
import com.valnonix.ai.camera.ui.createedit.CreativeEditActivity

/**
 * When the soft keyboard closes on the template edit screen, the template-name field gives up
 * focus, so its cursor does not stay on a field the user has left.
 */
class KeyboardListener(private val activity: CreativeEditActivity) : OnKeyboardListener {
    /** The screen this listener belongs to (read by com.gyf.immersionbar.KeyboardFitter). */
    val host: CreativeEditActivity get() = activity

    override fun onKeyboardChange(isPopup: Boolean, keyboardHeight: Int) {
        // isPopup is false on close; an opening call falls through and leaves focus where it is.
        if (!isPopup) {
            activity.binding.etTemplateName.clearFocus()
        }
    }
}

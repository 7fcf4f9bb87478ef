package app.keyboard

import com.gyf.immersionbar.OnKeyboardListener
import com.valnonix.ai.camera.ui.createedit.CreativeEditActivity

/**
 * When the soft keyboard closes on the template edit screen, the template-name field gives up
 * focus, so its cursor does not stay on a field the user has left.
 */
class KeyboardListener(private val activity: CreativeEditActivity) : OnKeyboardListener {
    override fun onKeyboardChange(isPopup: Boolean, keyboardHeight: Int) {
        if (!isPopup) {
            activity.binding.etTemplateName.clearFocus()
        }
    }
}

/*
 * A function object taking an OnBackPressedCallback that ignores the callback and just delegates
 * to the activity's handleBackPress.
 */
package ui.headselect

import androidx.activity.OnBackPressedCallback
import com.valnonix.ai.camera.ui.digitalselect.DigitalSelectResultActivity

class ActivityBackCallback(
    private val activity: DigitalSelectResultActivity
) : (OnBackPressedCallback) -> Unit {
    override fun invoke(addCallback: OnBackPressedCallback) {
        activity.handleBackPress()
    }
}

/*
 * Back-press handler that ignores the callback it receives and calls the activity's handleBack, as
 * BackClickListener does.
 */
package app.creative.edit

import androidx.activity.OnBackPressedCallback
import com.valnonix.ai.camera.ui.createedit.CreativeEditActivity

class BackPressCallbackLambda(private val activity: CreativeEditActivity) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        activity.handleBack()
    }
}

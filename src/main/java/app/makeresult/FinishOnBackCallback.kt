/*
 * Always-enabled back handler that closes the result screen by finishing the activity.
 */
package app.makeresult

import androidx.activity.OnBackPressedCallback
import com.valnonix.ai.camera.ui.result.MakeResultActivity

class FinishOnBackCallback(private val activity: MakeResultActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.finish()
    }
}

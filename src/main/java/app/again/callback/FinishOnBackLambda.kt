/*
 * A function object that ignores the back callback it receives and finishes the MakeAgainActivity
 * it holds.
 */
package app.again.callback

import androidx.activity.OnBackPressedCallback
import com.valnonix.ai.camera.ui.again.MakeAgainActivity

/** System back on the result-detail screen: closes it. */
internal class FinishOnBackLambda(
    private val activity: MakeAgainActivity
) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        activity.finish()
    }
}

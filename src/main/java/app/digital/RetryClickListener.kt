package app.digital

import com.valnonix.ai.camera.ui.digitaldouble.DigitalDoubleManagerActivity
import com.github.nukc.stateview.StateView

class RetryClickListener(
    val activity: DigitalDoubleManagerActivity
) : StateView.b_2 {
    /**
     * Retry only switches the state view; it does not reload the list here.
     */
    override fun a() {
        activity.stateView.e()
    }
}

/*
 * On a retry tap, only switches the state view back to loading. It starts no data load itself.
 */
package app.digital

import com.valnonix.ai.camera.ui.digitaldouble.DigitalDoubleManagerActivity
import com.github.nukc.stateview.StateView

class RetryClickListener(
    val activity: DigitalDoubleManagerActivity
) : StateView.OnRetryClickListener {
    override fun onRetryClick() {
        activity.binding.stateView.showLoading()
    }
}

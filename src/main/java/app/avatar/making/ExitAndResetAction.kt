/*
 * Exit path used after confirmation, or when none is needed: it refreshes the account, restarts
 * training status polling, then closes the making screen.
 */
package app.avatar.making

import app.core.TrainStatusPoller
import com.valnonix.ai.camera.ui.garviza.making.DigitalAvatarMakingActivity

/**
 * 入参 上下文
 */
class ExitAndResetAction(
    private val activity: DigitalAvatarMakingActivity
) : () -> Unit {
    override fun invoke() {
        activity.also { context ->
            context.viewModel.fetchAccount()
            TrainStatusPoller.startPolling()
            context.finish()
        }
    }
}

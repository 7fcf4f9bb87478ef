/*
 * Turns a back press into an exit check: the view model fetches the current task's record, and
 * ExitConfirmObserver then shows a confirm dialog or exits at once.
 */
package app.avatar.making

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import com.valnonix.ai.camera.ui.garviza.making.DigitalAvatarMakingActivity

/**
 * 入参 上下文
 */
class BackPressCallback(
    private val activity: DigitalAvatarMakingActivity
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.viewModel.checkExitAuth(activity.trainTaskId)
            .observe(
                activity,
                Observer(
                    ExitConfirmObserver(activity)
                )
            )
    }

}

/*
 * Waits ten seconds, then offers the nickname edit dialog. It does so only when the preference
 * flag allows it and the counted nickname updates are zero or fewer; a name the user enters goes
 * to NickNameChangeHandler.
 */
package app.avatar.making

import app.core.AppPreferences
import app.dialog.EditNickNameFragment
import com.valnonix.ai.camera.ui.garviza.making.DigitalAvatarMakingActivity
import kotlinx.coroutines.delay

/**
 * 入参 上下文
 */
class DelayedDialogCoroutine(
    private val activity: DigitalAvatarMakingActivity
) {
    suspend fun run() {
        // If the calling coroutine is cancelled during this delay, the dialog never shows.
        delay(10_000L)
        activity.takeIf {
            AppPreferences.showEditNickNameDialog
                    && AppPreferences
                .updateNickNameTimes <= 0
        }?.also { context ->
            val dialog = EditNickNameFragment().apply {
                nickNameCallback = NickNameChangeHandler(context)
            }
            dialog.show(
                context.supportFragmentManager,
                System.currentTimeMillis().toString()
            )
        }
    }
}

/*
 * Observes the task record fetched on back press and picks the exit route from it.
 */
package app.avatar.making

import app.dialog.DigitalAvatarMakingTipsDialog
import worker.RecordEntity
import com.valnonix.ai.camera.ui.garviza.making.DigitalAvatarMakingActivity

/**
 * 入参 上下文
 */
class ExitConfirmObserver(
    private val activity: DigitalAvatarMakingActivity
) : (RecordEntity?) -> Unit {

    override fun invoke(record: RecordEntity?) {
        // A missing record is treated like one that needs confirmation, so the dialog shows; only
        // a record whose needExitConfirm is false exits at once.
        if (record == null || record.needExitConfirm) {
            DigitalAvatarMakingTipsDialog()
                .apply {
                    onConfirm = ExitAndResetAction(this@ExitConfirmObserver.activity)
                }
                .show(
                    activity.supportFragmentManager,
                    System.currentTimeMillis().toString()
                )
        } else {
            ExitAndResetAction(activity)()
        }
    }
}

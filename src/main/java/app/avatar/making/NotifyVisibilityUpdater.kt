/*
 * Shows the notify hint unless the task record has notifications enabled; a null record or a null
 * flag leaves the hint visible.
 */
package app.avatar.making

import android.view.View
import worker.RecordEntity
import com.valnonix.ai.camera.ui.garviza.making.DigitalAvatarMakingActivity

/**
 * 入参 上下文
 */
class NotifyVisibilityUpdater(
    private val activity: DigitalAvatarMakingActivity
) : (RecordEntity?) -> Unit {
    override fun invoke(record: RecordEntity?) {
        activity.binding.tvNotify.visibility = if (record?.notifyEnabled == true) View.GONE else View.VISIBLE
    }
}

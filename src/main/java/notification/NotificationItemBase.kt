/*
 * Fills a notification row from uiState: it picks and loads an icon by type code, sets the text
 * fields, toggles the vNotify and vLine views, and installs a debounced click handler.
 */
package notification

import com.mkxzg.portrait.gallery.R
import app.core.ViewBindingEpoxyModel
import app.binding2.NotifyItemBinding
import datetime.formatTime
import app.config.SdkHolder
import app.util2.ActionBinder
import app.notification.NotificationInfoUiState
import app.view.setVisible

abstract class NotificationItemBase : ViewBindingEpoxyModel<NotifyItemBinding>() {

    /**
     * uiState and onItemClick must be assigned before binding or clicking, or the lateinit access
     * throws.
     */
    lateinit var uiState: NotificationInfoUiState
    var showLine: Boolean = true
    lateinit var onItemClick: (type: Int) -> Unit

    override fun NotifyItemBinding.bindViewBinding() {
    }

    override fun NotifyItemBinding.bindBinding() {
        // Type 1 gives the profit icon. Any code outside 0 to 2, such as 7, falls back to the
        // default icon.
        val iconId = when (uiState.type) {
            0 -> R.drawable.ic_notification_like
            1 -> R.drawable.ic_notification_profit
            2 -> R.drawable.ic_notification_review
            else -> R.drawable.ic_notification_default
        }
        SdkHolder.sdk.load(ivIcon, iconId, ActionBinder.defaultConfig())
        tvTitle.text = uiState.title
        tvDesc.text = uiState.desc
        tvTime.text = uiState.createTime.formatTime()

        vNotify.setVisible(!uiState.isRead)

        vLine.setVisible(showLine)
        // A new listener is attached on every bind, replacing the previous one.
        root.setOnClickListener(DebouncedClickListener(rootView, this@NotificationItemBase))
    }
}

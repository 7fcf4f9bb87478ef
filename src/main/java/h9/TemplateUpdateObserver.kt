/*
 * Observer of a success flag paired with a message: the flag decides whether data reloads, while
 * the toast ignores it.
 */
package h9

import androidx.lifecycle.Observer
import app.ui4.AppUtils
import com.valnonix.ai.camera.ui.creative.CreativeCenterActivity

/**
 * Result of putting a template on or off the shelf (success, message): a success reloads the
 * creator centre; the message is shown either way.
 */
class TemplateUpdateObserver(private val activity: CreativeCenterActivity) : Observer<Pair<Boolean, String>> {
    override fun onChanged(value: Pair<Boolean, String>) {
        if (value.first) {
            activity.refreshData()
        }
        // Shown after the refresh has started, and also on failure.
        AppUtils.showToast(value.second)
    }
}

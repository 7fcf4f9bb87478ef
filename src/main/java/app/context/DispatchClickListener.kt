/*
 * Handles confirm-style clicks for three screens, chosen by mode. Mode 0 dismisses a
 * WechatLoginDialogFragment and then runs its onConfirm, 1 finishes a CreativeCenterActivity, and
 * any other mode dismisses a ConfirmActionDialog and then runs its callback.
 */
package app.context

import android.view.View
import app.login.PrivacyTipsDialog as ConfirmActionDialog
import com.valnonix.ai.camera.ui.creative.CreativeCenterActivity

class DispatchClickListener(
    private val mode: Int,
    private val target: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        // target must have the type that its mode casts to, or the cast throws ClassCastException.
        when (mode) {
            0 -> {
                val fragment = target as WechatLoginDialogFragment
                fragment.dismiss()
                fragment.onConfirm?.invoke()
            }
            1 -> {
                val activity = target as CreativeCenterActivity
                activity.finish()
            }
            else -> {
                val ui = target as ConfirmActionDialog
                ui.dismiss()
                ui.callback?.invoke()
            }
        }
    }
}

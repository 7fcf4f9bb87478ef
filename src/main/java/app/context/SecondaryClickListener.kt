/*
 * Handles secondary clicks by mode. Mode 0 only dismisses a WechatLoginDialogFragment, without
 * running its onConfirm. Any other mode shows the secondaryAdapter dialog of a
 * CreativeCenterActivity under a timestamp tag.
 */
package app.context

import android.view.View
import com.valnonix.ai.camera.ui.creative.CreativeCenterActivity

class SecondaryClickListener(
    private val mode: Int,
    private val target: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val fragment = target as WechatLoginDialogFragment
                fragment.dismiss()
            }
            else -> {
                val activity = target as CreativeCenterActivity
                val dialog = activity.secondaryAdapter
                dialog.show(activity.supportFragmentManager, System.currentTimeMillis().toString())
            }
        }
    }
}

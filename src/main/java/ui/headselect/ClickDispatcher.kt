package ui.headselect

import android.view.View
import com.valnonix.ai.camera.ui.digitalselect.DigitalSelectResultActivity
import com.valnonix.ai.camera.ui.result.MakeResultActivity
import com.luck.picture.lib.PictureExternalPreviewActivity
import com.mkxzg.portrait.gallery.R

/**
 * type picks the handler and must match the target's class; any other type value is taken as the
 * preview inner class.
 */
class ClickDispatcher(private val type: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> (target as DigitalSelectResultActivity).handleBackPress()
            1 -> {
                val activity = target as MakeResultActivity
                activity.h.c()
            }
            else -> {
                // Finishing comes before the exit animation is set, which replaces the default
                // transition.
                val inner = target as PictureExternalPreviewActivity.a_2
                inner.`this$0`.finish()
                inner.`this$0`.overridePendingTransition(R.anim.picture_anim_fade_in, R.anim.picture_anim_exit)
            }
        }
    }
}

package ui.headselect

import android.view.View
import com.valnonix.ai.camera.ui.digitalselect.DigitalSelectResultActivity
import com.valnonix.ai.camera.ui.result.MakeResultActivity
import com.luck.picture.lib.PictureExternalPreviewActivity
import com.mkxzg.portrait.gallery.R

/**
 * type picks the handler and must match the target's class; any other type value is taken as the
 * picture preview activity.
 */
class ClickDispatcher(private val type: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> (target as DigitalSelectResultActivity).handleBackPress()
            1 -> {
                // MakeResultActivity's toolbar back: goes through the back dispatcher.
                val activity = target as MakeResultActivity
                activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                // Finishing comes before the exit animation is set, which replaces the default
                // transition.
                // The target is the preview activity itself (its adapter's outer instance is not
                // reachable from Kotlin).
                val inner = target as PictureExternalPreviewActivity
                inner.finish()
                inner.overridePendingTransition(R.anim.picture_anim_fade_in, R.anim.picture_anim_exit)
            }
        }
    }
}

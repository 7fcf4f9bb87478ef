/*
 * Hides the activity's loadingContainer when an animation stops: 50 ms after a normal end, and at
 * once on cancel.
 */
package app.photo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.valnonix.ai.camera.ui.photo.TransformImageActivity
import app.view.ViewUtils

class TransformAnimatorListener(val activity: TransformImageActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.handler.postDelayed({
            ViewUtils.setVisible(
                activity.binding.loadingContainer, false
            )
        }, 50)
    }

    /**
     * Android also calls onAnimationEnd after a cancel, so the delayed hide runs as well.
     */
    override fun onAnimationCancel(animation: Animator) {
        ViewUtils.setVisible(
            activity.binding.loadingContainer, false
        )
    }
}

/*
 * Pushes each frame of an int ValueAnimator into updateProgress; an animator not built with ofInt
 * would fail the Int cast.
 */
package app.avatar.making

import android.animation.ValueAnimator
import com.valnonix.ai.camera.ui.garviza.making.DigitalAvatarMakingActivity

/**
 * 入参 上下文
 */
class ProgressAnimatorListener(
    val context: DigitalAvatarMakingActivity
) : ValueAnimator.AnimatorUpdateListener{
    override fun onAnimationUpdate(animator: ValueAnimator) {
        context.updateProgress(animator.animatedValue as Int)
    }
}

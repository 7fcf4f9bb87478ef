/*
 * Writes each frame of an integer animator into the progress text as a percentage.
 */
package app.photo

import android.animation.ValueAnimator
import com.valnonix.ai.camera.ui.photo.TransformImageActivity

class ProgressAnimatorListener(private val activity: TransformImageActivity):ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
       // The cast to Int needs an animator built with ValueAnimator.ofInt, as
       // SelectionStateHandler does; 87 shows as "87%".
       activity.binding.progressText.setText((animator.animatedValue as Int).toString() + "%")
    }
}

/*
 * Wraps one callback as an Animator listener that reacts only to the end event; start, cancel and
 * repeat events do nothing here.
 */
package app.avatar.making

import android.animation.Animator

class AnimatorEndListener(
    private val callback: (Animator) -> Unit,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        callback(animation)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}

/*
 * Runnable that picks its job by type. For 0 it stops and drops the compare view's current
 * animator, then posts a new CompareAnimationRunnable for that view. For any other type it runs
 * the target as a Runnable, and does nothing if the target is null.
 */
package app.avatar.model

import app.dispatch.CompareAnimationRunnable
import app.binding2.CompareBinding

class ClearAnimationRunnable : Runnable {
    private val type: Int
    private val target: Any?

    constructor(type: Int, target: Any?) {
        this.type = type
        this.target = target
    }

    override fun run() {
        when (type) {
            0 -> {
                val view = (target as CompareBinding).compareView
                val animator = view.animator
                if (animator != null) {
                    animator.removeAllUpdateListeners()
                    animator.cancel()
                }
                view.animator = null
                // Posting defers the restart to a later pass of the view's message queue instead
                // of running it inside this call.
                view.post(CompareAnimationRunnable(view))
            }

            else -> {
                val runnable = target as Runnable?
                runnable?.run()
            }
        }
    }
}

/*
 * Restarts the compare view's reveal each time it runs, with a new one-second animator.
 */
package app.dispatch

import android.animation.ValueAnimator
import app.ui.ViewAnimatorListener
import com.dravitro.common.widget.CompareView

/**
 * Starts the compare view's reveal again: the divider (the right edge of its rect) sweeps from the
 * left edge to the full width, and the animator is kept on the view so the next change can stop it.
 */
class CompareAnimationRunnable(private val view: CompareView) : Runnable {
    override fun run() {
        // The end value reads the width at run time; a view not yet laid out has width 0, so the
        // animator then runs from 0 to 0.
        view.animator = ValueAnimator.ofFloat(0f, view.width.toFloat()).apply {
            duration = 1000L
            addUpdateListener(ViewAnimatorListener(view, 0))
            start()
        }
    }
}

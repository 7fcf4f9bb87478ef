/*
 * Animator update listener that scrolls the activity's image along a straight line. The line runs
 * from (startX, startY) to the drag listener's startScrollX and startScrollY as the animated
 * fraction moves from 0 to 1.
 */
package app.avatar.model

import android.animation.ValueAnimator
import com.valnonix.ai.camera.ui.PhotoActivity

class ScrollAnimatorListener : ValueAnimator.AnimatorUpdateListener {
    private val startX: Int
    private val source: PhotoActivity.PhotoDragListener
    private val startY: Int
    private val activity: PhotoActivity

    constructor(startX: Int, source: PhotoActivity.PhotoDragListener, startY: Int, activity: PhotoActivity) {
        this.startX = startX
        this.source = source
        this.startY = startY
        this.activity = activity
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must supply Float values. The end point is read from the drag listener on
        // every frame. For example, startX 100, startScrollX 0 and fraction 0.25 give x = 75.
        val fraction = animation.animatedValue as Float
        val x = startX.toFloat() + (source.startScrollX - startX).toFloat() * fraction
        val y = startY.toFloat() + (source.startScrollY - startY).toFloat() * fraction
        activity.binding.image.scrollTo(x.toInt(), y.toInt())
    }
}

/*
 * Animates a spinner by running an infinite ValueAnimator over spoke indices and redrawing on each
 * new value. start does nothing while an animator exists, and stop clears it, so attach, detach
 * and visibility changes can call both repeatedly without stacking animators.
 */
package com.dravitro.common.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/** Loading indicator: twelve spokes of fading grey that turn while the view is attached and shown. */
class QMUILoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val lineCount = 12
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeCap = Paint.Cap.ROUND
    }
    private var step = 0
    private var animator: ValueAnimator? = null

    fun start() {
        if (animator != null) return
        // Values 0 to 11 over 600 ms with linear timing, so the bright spot moves one spoke about
        // every 55 ms and loops.
        animator = ValueAnimator.ofInt(0, lineCount - 1).apply {
            duration = 600L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                step = it.animatedValue as Int
                invalidate()
            }
            start()
        }
    }

    fun stop() {
        // Removing the listeners before cancel means no further step updates or redraws come from
        // this animator after stop.
        animator?.removeAllUpdateListeners()
        animator?.cancel()
        animator = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starts only if the view itself is VISIBLE; otherwise onVisibilityChanged starts it once
        // the view becomes visible.
        if (visibility == VISIBLE) start()
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // The visibility passed in is that of changedView, which may be an ancestor, so hiding a
        // parent also stops the animation.
        if (visibility == VISIBLE) start() else stop()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Spokes fit the smaller side of the view; a zero-size view draws nothing.
        val size = minOf(width, height).toFloat()
        if (size <= 0f) return
        val cx = width / 2f
        val cy = height / 2f
        paint.strokeWidth = size / 12f
        for (i in 0 until lineCount) {
            // Integer math over the offset from step. The spoke at step minus 1 gets 255, the
            // spoke at step gets 255*1/12=21, and the next gets 42. For example, at step 3, spoke
            // 2 is fullest and spoke 3 faintest.
            paint.alpha = 255 * ((i + lineCount - step) % lineCount + 1) / lineCount
            canvas.save()
            // Each spoke is rotated 30 degrees further about the centre.
            canvas.rotate(i * 360f / lineCount, cx, cy)
            // Runs from one stroke width inside the outer edge to a quarter size from the centre.
            // For size 120, the stroke is 10 and the line runs from cy-50 to cy-30.
            canvas.drawLine(cx, cy - size / 2f + paint.strokeWidth, cx, cy - size / 4f, paint)
            canvas.restore()
        }
    }
}

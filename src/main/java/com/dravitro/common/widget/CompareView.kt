/*
 * Draws two bitmaps stretched over the whole view, with the second one clipped to rect, so moving
 * rect's right edge reveals more or less of it. Each setter scales its bitmap to the view's width
 * before storing it and then redraws. reset and onSizeChanged keep rect spanning the full height.
 * A caller drives the sweep by changing rect and calling refresh.
 */
package com.dravitro.common.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Before/after view: the original bitmap fills the view and the result bitmap is drawn over it
 * inside [rect]; moving the rect's right edge (see ViewAnimatorListener) sweeps the result in.
 */
class CompareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var originalBitmap: Bitmap? = null
    var resultBitmap: Bitmap? = null

    /** Area in which the result bitmap is shown. */
    val rect = RectF()

    /** The sweep animation currently running on this view, if any. */
    var animator: ValueAnimator? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val dst = Rect()

    fun setSourceBitmap(bitmap: Bitmap?) {
        originalBitmap = bitmap?.let { prepareBitmap(it) }
        refresh()
    }

    fun setCompareBitmap(bitmap: Bitmap?) {
        resultBitmap = bitmap?.let { prepareBitmap(it) }
        refresh()
    }

    /** The bitmap to draw: scaled to the view's width (keeping its aspect) once the view is laid out. */
    fun prepareBitmap(bitmap: Bitmap): Bitmap {
        // Before the first layout the width is 0, so the bitmap is returned unscaled; it is still
        // drawn stretched into the view bounds.
        if (width <= 0 || bitmap.width == width) return bitmap
        // Keeps the aspect ratio using Long math so the product cannot overflow, with a minimum of
        // 1. For example, 1000x1500 at a width of 500 gives 750.
        val height = (bitmap.height.toLong() * width / bitmap.width).toInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    /** Back to the start of the sweep: no part of the result is shown. */
    fun reset() {
        // Zero width at left 0 means onDraw clips away the whole result.
        rect.set(0f, 0f, 0f, height.toFloat())
    }

    fun refresh() {
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Keeps left, clamps right to the new width and stretches the rect to the new height. For
        // example, a right edge of 900 with w of 720 becomes 720.
        rect.set(rect.left, 0f, rect.right.coerceAtMost(w.toFloat()), h.toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Both bitmaps use the same destination, the whole view, so they line up pixel for pixel
        // whatever their own sizes.
        dst.set(0, 0, width, height)
        originalBitmap?.let { canvas.drawBitmap(it, null, dst, paint) }
        // Without a result bitmap, only the original is drawn.
        val result = resultBitmap ?: return
        canvas.save()
        // The save, clip and restore limit only the result draw to rect. For example, a rect right
        // edge of 300 shows the result in the left 300 pixels and the original elsewhere.
        canvas.clipRect(rect)
        canvas.drawBitmap(result, null, dst, paint)
        canvas.restore()
    }
}

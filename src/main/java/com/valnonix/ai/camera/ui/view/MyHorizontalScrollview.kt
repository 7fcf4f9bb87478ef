/*
 * Gates both touch paths on canScroll. When it is false, the view neither intercepts touches from
 * its children nor consumes its own, so drags do nothing, while scrolling started in code still
 * works. The touch-up listener hears of every finished or cancelled gesture before that check.
 */
package com.valnonix.ai.camera.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

/**
 * Horizontal scroll view of the avatar-making steps: the user can drag it only while [canScroll]
 * is set (the page scrolls it in code with smoothScrollBy), and a listener hears when a touch ends.
 */
class MyHorizontalScrollview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    @JvmField
    var canScroll: Boolean = true

    fun setCanScroll(canScroll: Boolean) {
        this.canScroll = canScroll
    }

    private var touchUpListener: (() -> Unit)? = null

    fun setOnScrollViewTouchUpListener(listener: () -> Unit) {
        touchUpListener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Short-circuit: with canScroll false, HorizontalScrollView never sees the event, so child
        // views keep their touches.
        return canScroll && super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.actionMasked
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchUpListener?.invoke()
        }
        return canScroll && super.onTouchEvent(ev)
    }
}

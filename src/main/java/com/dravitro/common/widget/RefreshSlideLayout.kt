/*
 * A FrameLayout that tracks each gesture from ACTION_DOWN and decides whether the drag runs along
 * the configured orientation. While the drag does, it asks its parent not to intercept touch
 * events. The decision lives in isInterceptEvent, which is reset on DOWN, UP and CANCEL. The value
 * returned to the framework still comes from FrameLayout's own onInterceptTouchEvent.
 */
package com.dravitro.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class RefreshSlideLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The platform's minimum movement in pixels before a touch counts as a drag; smaller offsets
     * never set the flag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    /**
     * Once this turns true during a gesture it stays true until the next DOWN, UP or CANCEL,
     * because later MOVE events skip the recomputation.
     */
    private var isInterceptEvent = false

    /**
     * 设定接管事件的方向。
     *
     * @see RecyclerView#HORIZONTAL 只拦截横向事件。
     * @see RecyclerView#VERTICAL 只拦截纵向事件。
     */
    var orientation = RecyclerView.VERTICAL
        set(@RecyclerView.Orientation value) {
            // Only HORIZONTAL and VERTICAL are handled in onInterceptTouchEvent; any other value
            // leaves the flag false for every move.
            if (field != value) {
                field = value
            }
        }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // 获取点击的坐标
                downX = ev.x
                downY = ev.y
                // 第一次按下，不拦截所有事件
                isInterceptEvent = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (!isInterceptEvent) {
                    // 计算位移
                    val offsetX = abs(ev.x - downX)
                    val offsetY = abs(ev.y - downY)
                    // With a slop of 24px and vertical orientation, a move from (100,100) to
                    // (110,130) gives offsetY 30 > 24 and 30 > 10, so the flag becomes true; a
                    // move to (140,130) gives offsetX 40 > 30 and leaves it false.
                    when (orientation) {
                        RecyclerView.HORIZONTAL ->
                            isInterceptEvent = offsetX > touchSlop && offsetX > offsetY
                        RecyclerView.VERTICAL ->
                            isInterceptEvent = offsetY > touchSlop && offsetY > offsetX
                    }
                }
                // 当且仅当当前拦截事件，不允许父控件拦截事件；否则允许父控件拦截事件。
                parent.requestDisallowInterceptTouchEvent(isInterceptEvent)
            }
            MotionEvent.ACTION_UP -> {
                isInterceptEvent = false
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_CANCEL -> {
                isInterceptEvent = false
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // isInterceptEvent only drives the parent's disallow flag; the return value is whatever
        // FrameLayout decides.
        return super.onInterceptTouchEvent(ev)
    }
}

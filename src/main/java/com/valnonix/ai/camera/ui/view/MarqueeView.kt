/*
 * Keeps a marquee running by reporting itself focused while the scrolling flag is set, and by
 * setting the selected state, which TextView's marquee also responds to. stopScroll clears both
 * and resumeScroll sets both back, so the two always change together.
 */
package com.valnonix.ai.camera.ui.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Single-line text that scrolls sideways (marquee) all the time, without needing focus.
 */
class MarqueeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.MARQUEE
        // -1 repeats the marquee forever.
        marqueeRepeatLimit = -1
        isSelected = true
    }

    /** Whether the text is scrolling (stopScroll pauses it, resumeScroll restarts it). */
    private var scrolling = true

    /** The marquee runs only while the view counts as focused. */
    override fun isFocused(): Boolean = scrolling

    /** Readies the view for scrolling: single line, endless marquee. */
    fun prepare() {
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
    }

    fun setMarqueeColor(color: Int) {
        setTextColor(color)
    }

    /** Shows [content] and starts scrolling it. */
    fun startScroll(content: CharSequence?) {
        // The text is set first, so resumeScroll restarts the marquee on the new content.
        text = content
        resumeScroll()
    }

    fun stopScroll() {
        scrolling = false
        isSelected = false
    }

    fun resumeScroll() {
        scrolling = true
        isSelected = true
    }
}

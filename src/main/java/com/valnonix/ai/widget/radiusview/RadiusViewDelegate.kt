/*
 * Replaces the view's background with a fresh GradientDrawable whenever a value changes. The
 * setters store the new radius or colour and call apply, which also sets the outline clipping. At
 * construction the radius is read from the attributes, but the background is rebuilt only when the
 * XML background is a plain colour; any other background stays until a setter or updateBackground
 * runs.
 */
package com.valnonix.ai.widget.radiusview

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import com.mkxzg.portrait.gallery.R

/**
 * Background of the radius views: a solid colour with rounded corners. The corner radius comes
 * from the `radius` attribute; a colour set as android:background is kept as the fill colour.
 */
class RadiusViewDelegate(private val view: View, context: Context, attrs: AttributeSet?) {

    /** Corner radius in pixels. */
    var radius: Float = 0f
        private set

    /** The fill colour (ARGB); 0 while none is set. */
    var backgroundColor: Int = 0
        private set

    init {
        // A one-attribute array, so index 0 is the radius; with no attribute set the radius is 0,
        // which gives square corners.
        val a = context.obtainStyledAttributes(attrs, intArrayOf(R.attr.radius))
        try {
            radius = a.getDimension(0, 0f)
        } finally {
            a.recycle()
        }
        val background = view.background
        if (background is ColorDrawable) {
            backgroundColor = background.color
            apply()
        }
    }

    /** When true, the view's content is clipped to the rounded background (outline). */
    var isClipBackground: Boolean = false

    /** Rebuilds the background (and the clipping) from the current values. */
    fun updateBackground() {
        apply()
    }

    fun setBackgroundColor(color: Int): RadiusViewDelegate {
        backgroundColor = color
        apply()
        return this
    }

    fun setRadius(radius: Float): RadiusViewDelegate {
        this.radius = radius
        apply()
        return this
    }

    private fun apply() {
        val drawable = GradientDrawable()
        drawable.setColor(backgroundColor)
        drawable.cornerRadius = radius
        view.background = drawable
        // Clipping follows isClipBackground as it is at this call, so a change to the flag takes
        // effect on the next updateBackground or setter.
        view.clipToOutline = isClipBackground
    }
}

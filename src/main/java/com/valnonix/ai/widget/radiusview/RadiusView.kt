/*
 * Draws nothing of its own: all it shows is the rounded background that the delegate builds from
 * the radius attribute and the XML colour.
 */
package com.valnonix.ai.widget.radiusview

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * A plain view with a rounded-rectangle background (dots, badges, card backgrounds); the corner
 * radius and fill colour are handled by [RadiusViewDelegate], as in the other radius views.
 */
class RadiusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    val delegate: RadiusViewDelegate = RadiusViewDelegate(this, context, attrs)
}

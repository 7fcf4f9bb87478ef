/*
 * The delegate is made right after the FrameLayout constructor has applied the XML attributes, so
 * it reads the radius and any colour background.
 */
package com.valnonix.ai.widget.radiusview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A FrameLayout whose background has rounded corners; see [RadiusViewDelegate]. */
class RadiusFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    val delegate: RadiusViewDelegate = RadiusViewDelegate(this, context, attrs)
}

/*
 * Builds its RadiusViewDelegate during construction, after the XML attributes and background are
 * set, so the delegate can read the radius and keep a colour background.
 */
package com.valnonix.ai.widget.radiusview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/** A ConstraintLayout whose background has rounded corners; see [RadiusViewDelegate]. */
class RadiusConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val delegate: RadiusViewDelegate = RadiusViewDelegate(this, context, attrs)
}

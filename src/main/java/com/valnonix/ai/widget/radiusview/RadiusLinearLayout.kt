/*
 * Open so other layouts can extend it; the delegate is built once the LinearLayout constructor has
 * applied the XML background.
 */
package com.valnonix.ai.widget.radiusview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A LinearLayout whose background has rounded corners; see [RadiusViewDelegate]. */
open class RadiusLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    val delegate: RadiusViewDelegate = RadiusViewDelegate(this, context, attrs)
}

/*
 * The delegate is built after the text view's constructor has applied its XML attributes. It is
 * exposed both as a Java field and as getDelegate, for callers that use either form.
 */
package com.valnonix.ai.widget.radiusview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view whose background has rounded corners; see [RadiusViewDelegate]. */
class RadiusTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    @JvmField
    val delegate: RadiusViewDelegate = RadiusViewDelegate(this, context, attrs)

    /** The background delegate (the RadiusView library's accessor form). */
    fun getDelegate(): RadiusViewDelegate = delegate
}

/*
 * Static wrapper over ContextCompat.getColor that returns the resolved ARGB value of a colour
 * resource.
 */
package compat

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** A color resource of the context's theme (ContextCompat.getColor). */
object ContextColors {
    @JvmStatic
    fun getColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)
}

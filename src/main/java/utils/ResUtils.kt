/*
 * Static colour and dimension lookups that delegate to functions in app.ui4.
 */
package utils

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes

/** Resource values of the application context. */
object ResUtils {
    /**
     * Java callers reach these without the object instance.
     */
    @JvmStatic
    fun getColor(@ColorRes colorResId: Int): Int = app.ui4.getColor(colorResId)

    /** The dimension in whole pixels. */
    @JvmStatic
    fun getDimen(@DimenRes dimenResId: Int): Int = app.ui4.getDimenPx(dimenResId)
}

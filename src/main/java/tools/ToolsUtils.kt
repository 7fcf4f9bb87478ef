/*
 * Static resource lookups through AppContextHolder.commonContext, so results follow that context's
 * configuration.
 */
package tools

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.context.AppContextHolder

/** Resource look-ups on the application context. */
object ToolsUtils {
    @JvmStatic
    fun getString2(@StringRes resId: Int): String = AppContextHolder.commonContext.getString(resId)

    /**
     * A colour state list resource yields its default colour.
     */
    @JvmStatic
    fun getColor(@ColorRes resId: Int): Int = ContextCompat.getColor(AppContextHolder.commonContext, resId)
}

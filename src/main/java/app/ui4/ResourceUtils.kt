/*
 * Resolves strings through the shared application context, so callers need no context of their
 * own; the arguments fill getString's placeholders.
 */
package app.ui4

import androidx.annotation.StringRes
import app.context.AppContextHolder

/** String resources of the application context. */
object ResourceUtils {
    @JvmStatic
    fun getString(@StringRes resId: Int): String = AppContextHolder.commonContext.getString(resId)

    @JvmStatic
    fun getFormattedString(@StringRes resId: Int, vararg args: Any?): String =
        AppContextHolder.commonContext.getString(resId, *args)
}

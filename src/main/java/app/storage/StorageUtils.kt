/*
 * Reads and writes strings in one private preferences file; getString gives null for a key never
 * written, and a write is visible to reads at once though it is saved in the background.
 */
package app.storage

import android.content.Context

/** Small values kept in the app's private preferences. */
object StorageUtils {
    private const val PREFS = "pay_storage"

    @JvmStatic
    fun putString(context: Context, config: Any?, key: String, value: String?) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }

    @JvmStatic
    fun getString(context: Context, key: String): String? =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null)
}

/*
 * Writes string maps into named private preferences files and checks two places for a key; both
 * functions open the file by name on each call and keep no state.
 */
package app.payment2

import android.content.Context

/** Saves a map of values under one preferences file. */
object SpUtils {
    @JvmStatic
    fun save(context: Context, name: String, values: Map<String, String?>) {
        val editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit()
        // A null value removes that key rather than storing null.
        values.forEach { (key, value) -> editor.putString(key, value) }
        editor.apply()
    }

    /**
     * Whether something is stored under key: a preferences file of that name with entries, or
     * that key in the device-token file.
     */
    @JvmStatic
    fun contains(context: Context?, key: String): Boolean {
        // Without a context nothing can be read, so the key is reported absent.
        context ?: return false
        if (context.getSharedPreferences(key, Context.MODE_PRIVATE).all.isNotEmpty()) return true
        return context.getSharedPreferences("xxxwww_v2", Context.MODE_PRIVATE).contains(key)
    }
}

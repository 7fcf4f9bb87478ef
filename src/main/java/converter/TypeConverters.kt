/*
 * Nulls pass through both ways; Gson reads the text back through a TypeToken, so numbers in the
 * map come back as Double.
 */
package converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Room type converters: a Map<String, Any> column is stored as Gson JSON text. */
class TypeConverters {
    private val gson = Gson()

    fun fromMap(map: Map<String, Any>?): String? = map?.let { gson.toJson(it) }

    fun toMap(json: String?): Map<String, Any>? =
        json?.let { gson.fromJson(it, object : TypeToken<Map<String, Any>>() {}.type) }
}

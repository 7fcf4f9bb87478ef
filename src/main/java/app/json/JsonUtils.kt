/*
 * Every entry point here, member or top-level, ends in the same shared Gson, so all of them give
 * identical text.
 */
package app.json

import com.google.gson.Gson

/** JSON text of objects (Gson), for request bodies and log lines. */
object JsonUtils {
    @JvmStatic
    val gson: Gson = Gson()

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)

    /**
     * Produces exactly what toJson produces.
     */
    @JvmStatic
    fun toJsonString(value: Any?): String = gson.toJson(value)
}

/** [value] as JSON text. */
@JvmName("toJsonOf")
fun toJson(value: Any?): String = JsonUtils.toJson(value)

/** This object as JSON text. */
fun Any?.toJson(): String = JsonUtils.toJson(this)

/*
 * Every accessor here, including the top-level GSON, JsonParser and JsonUtil, returns the same
 * single Gson instance, created when GsonProvider is first used.
 */
package pay

import com.google.gson.Gson

/** The one Gson instance of the pay SDK. */
object GsonProvider {
    @JvmField
    val GSON: Gson = Gson()

    @JvmStatic
    fun gson(): Gson = GSON
}

/**
 * A top-level property that reads the holder on each access, so Kotlin callers need no object
 * prefix.
 */
val GSON: Gson
    get() = GsonProvider.GSON

/** Parses JSON text with the shared Gson instance. */
object JsonParser {
    val gson: Gson
        get() = GsonProvider.GSON

    /**
     * Returns the object itself, so Java code can call fromJson on instance().
     */
    @JvmStatic
    fun instance(): JsonParser = this

    /**
     * The class comes first, reversed from Gson's own order; parse errors from Gson are passed on
     * to the caller.
     */
    fun <T> fromJson(type: Class<T>, json: String): T = gson.fromJson(json, type)
}

object JsonUtil {
    @JvmStatic
    fun instance(): JsonUtil = this

    fun <T> parse(type: Class<T>, json: String): T = GsonProvider.GSON.fromJson(json, type)
}

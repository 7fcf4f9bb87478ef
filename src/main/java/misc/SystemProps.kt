/*
 * Looks up the hidden SystemProperties class and its static get(String) by reflection on every
 * call, turning empty values and every failure into null.
 */
package misc

/**
 * Reads Android system properties (android.os.SystemProperties, a hidden API) by reflection.
 */
object SystemProps {
    /** The value of [key], or null when it is unset, empty or can't be read. */
    @JvmStatic
    fun get(key: String): String? {
        return try {
            val clazz = Class.forName("android.os.SystemProperties")
            // invoke with a null receiver calls the static method; the result is cast because
            // reflection returns Object.
            val value = clazz.getMethod("get", String::class.java).invoke(null, key) as String?
            if (value.isNullOrEmpty()) null else value
        } catch (e: Throwable) {
            // Catching Throwable also covers a missing class or method and linkage errors, not
            // just exceptions from the call.
            null
        }
    }
}

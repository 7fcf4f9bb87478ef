package util

/** String helpers. */
object StringUtils {
    /** [prefix] followed by [value], e.g. ("ic_transform_age_", 30) gives "ic_transform_age_30". */
    @JvmStatic
    fun buildName(prefix: String, value: Any?): String = prefix + value
}

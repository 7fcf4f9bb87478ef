/*
 * Concatenates in argument order: ("a", "b") gives "ab", and no arguments give "".
 */
package text

/** Joins text parts into one string. */
object TextPadder {
    @JvmStatic
    fun concat(vararg parts: String): String {
        val builder = StringBuilder()
        for (part in parts) builder.append(part)
        return builder.toString()
    }
}

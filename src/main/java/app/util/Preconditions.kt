/*
 * The message comes before the condition; a false condition throws IllegalStateException carrying
 * that message.
 */
package app.util

/** Argument/state checks that fail fast with the given message. */
object Preconditions {

    /** Throws IllegalStateException with [message] unless [condition] holds. */
    @JvmStatic
    fun check(message: String, condition: Boolean) {
        if (!condition) throw IllegalStateException(message)
    }
}

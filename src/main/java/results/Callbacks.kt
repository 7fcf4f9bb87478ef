/*
 * Holds a single-method callback type that Kotlin lambdas can implement.
 */
package results

/** Callback types for results handed on to listeners. */
object Callbacks {
    /** Hands the result held by the implementer to the object passed in. */
    fun interface ResultConsumer {
        fun invoke(action: Any?)
    }
}

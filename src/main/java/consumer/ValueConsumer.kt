/*
 * A fun interface, so a Kotlin lambda can be passed wherever one is expected.
 */
package consumer

/** A callback that takes one value. */
fun interface ValueConsumer<T> {
    fun accept(value: T)
}

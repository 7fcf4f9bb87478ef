/*
 * Holds one value and prints it as Empty[value] for debugging.
 */
package coroutine.sync

/** A mutex state that is not held: it carries the symbol it reports ([locked]). */
class EmptyLockState(@JvmField val locked: Any) {
    override fun toString(): String = "Empty[$locked]"
}

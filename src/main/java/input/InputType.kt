/*
 * Wraps an input code; toString names 1 and 2, and anything else reads "Error".
 */
package input

@JvmInline value class InputType(val value: Int) {
    override fun toString(): String = when (this.value) {
        1 -> "Touch"
        2 -> "Keyboard"
        else -> "Error"
    }
}

/*
 * Wraps a no-argument action so it can be passed and invoked as a function object.
 */
package app.home

class ActionLambda(action: () -> Unit) : () -> Unit {
    val action = action
    override fun invoke() {
        action.invoke()
    }
}

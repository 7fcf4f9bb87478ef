/*
 * Adapts a plain function into a LiveData observer, passing it every changed value.
 */
package app.context

class FunctionObserver<T>(
    private val function: (T?) -> Unit
) : androidx.lifecycle.Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }
}

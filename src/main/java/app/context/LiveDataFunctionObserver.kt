/*
 * Wraps a function as a LiveData observer that forwards each changed value to it.
 */
package app.context

class LiveDataFunctionObserver<T>(
    private val function: (T?) -> Unit
) : androidx.lifecycle.Observer<T> {

    override fun onChanged(value: T) {
        function(value)
    }
}

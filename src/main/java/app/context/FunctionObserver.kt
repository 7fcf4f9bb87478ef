package app.context

class FunctionObserver(
    private val function: RenewLoadCallback
) : androidx.lifecycle.i0_2<Any> {
    override fun a(t: Any?) {
        function(t)
    }
}

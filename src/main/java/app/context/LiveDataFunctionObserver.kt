package app.context

class LiveDataFunctionObserver(
    private val function: ObserveCallback
) : androidx.lifecycle.i0_2<Any> {

    override fun a(t: Any?) {
        function(t)
    }
}

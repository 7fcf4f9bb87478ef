/*
 * Holds four mutable callbacks for start, cancel, success and error, each defaulting to a no-op
 * object, so callers may set only the ones they need and still invoke any without null checks.
 */
package state.data

class ViewEvents<T,R> {

    var onStart:() -> Unit = EmptyCallback

    var onCancel:() -> Unit = EmptyAction

    var onSuccess:(data:R) -> Unit = EmptyConsumer

    var onError:(eror:Throwable,err:T?) -> Unit = EmptyErrorHandler

    object EmptyCallback : () -> Unit {
        override fun invoke() {

        }
    }

    object EmptyAction : () -> Unit {
        override fun invoke() {

        }
    }

    object EmptyConsumer : (Any?) -> Unit {
        override fun invoke(_p1: Any?) {

        }
    }

    object EmptyErrorHandler : (Throwable, Any?) -> Unit {
        override fun invoke(_p1: Throwable, _p2: Any?) {

        }
    }
}

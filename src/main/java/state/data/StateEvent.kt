/*
 * Models a request state as Idle, Loading, Success carrying data, or Error carrying a Throwable
 * and optional source.
 */
package state.data

sealed class StateEvent<T, R> {

    object Idle : StateEvent<Any,Any>()

    object Loading : StateEvent<Any,Any>()

    data class Success<R>(val data:R) : StateEvent<Any,R>()

    data class Error<T>(val error:Throwable,val src:T?=null) : StateEvent<T,Any>()

}

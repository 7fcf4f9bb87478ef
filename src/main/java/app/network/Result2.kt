/*
 * Models an operation's state as loading, success with data, or failure.
 */
package app.network

sealed interface Result2<out T> {

    data class Success<T>(val data: T) : Result2<T>

    data class Error(val exception: Throwable? = null) : Result2<Nothing>

    object Loading : Result2<Nothing>

}

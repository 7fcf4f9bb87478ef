/*
 * Models three load states: success with nullable data, error, or loading.
 */
package app.context

sealed interface Result2<out T> {
    data class Success<T>(val data: T?) : Result2<T>
    data class Error(val exception: Throwable? = null) : Result2<Nothing>
    object Loading : Result2<Nothing>
}

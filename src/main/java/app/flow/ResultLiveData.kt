package app.flow

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/** The flow's values as a LiveData of Result: success per value, one failure when the flow fails. */
fun <T> Flow<T>.asResultLiveData(): LiveData<Result<T>> =
    map { Result.success(it) }
        .catch { emit(Result.failure(it)) }
        .asLiveData()

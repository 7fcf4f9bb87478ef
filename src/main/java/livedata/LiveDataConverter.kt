/*
 * Turns a Flow into LiveData of Result by passing it through toResult and then asLiveData; the
 * static form serves Java callers.
 */
package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.ui4.toResult
import kotlinx.coroutines.flow.Flow

/**
 * Flow to LiveData of results: each value arrives as Result.success and a failure of the flow as
 * one Result.failure; the flow is collected while the LiveData is observed.
 */
object LiveDataConverter {
    @JvmStatic
    fun <T> toLiveData(flow: Flow<T>): LiveData<Result<T>> = flow.toResult().asLiveData()
}

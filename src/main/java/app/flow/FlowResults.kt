package app.flow

import app.network.Result2
import app.viewtree.FlowConverter
import kotlinx.coroutines.flow.Flow

/** Wraps the values of this flow into Result2: Loading first, then Success per value, Error on failure. */
fun <T> Flow<T>.asResult(): Flow<Result2<T>> = FlowConverter.convert(this)

/** Same as [asResult]: failures of the upstream arrive as Result2.Error instead of being thrown. */
fun <T> Flow<T>.catch(): Flow<Result2<T>> = FlowConverter.convert(this)

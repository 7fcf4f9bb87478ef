package app.viewtree

import app.network.Result2
import kotlinx.coroutines.flow.Flow

/** Wraps the flow's values as Result2: Loading first, then Success per value, Error on failure. */
fun <T> Flow<T>.asFlow(): Flow<Result2<T>> = FlowConverter.convert(this)

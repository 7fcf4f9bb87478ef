package app.context

import kotlinx.coroutines.flow.FlowCollector

/**
 * Extension function to emit error state
 */
internal suspend fun <T> FlowCollector<Result2<T>>.emitErrorState(error: Throwable) = emit(Result2.Error(error))

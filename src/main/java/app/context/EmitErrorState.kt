package app.context

import kotlinx.coroutines.flow.FlowCollector

/**
 * Extension function to emit error state
 */
internal suspend fun FlowCollector<Result2>.emitErrorState(error: Throwable) = emit(Result2.Error(error))

package app.context

import kotlinx.coroutines.flow.FlowCollector

/**
 * Extension function to emit loading state
 */
internal suspend fun <T> FlowCollector<Result2<T>>.emitLoadingState() = emit(Result2.Loading)

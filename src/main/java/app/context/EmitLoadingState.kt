package app.context

import kotlinx.coroutines.flow.FlowCollector

/**
 * Extension function to emit loading state
 */
internal suspend fun FlowCollector<Result2>.emitLoadingState() = emit(Result2.Loading)

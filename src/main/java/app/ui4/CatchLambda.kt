/*
 * Emits a caught exception downstream as a failed Result.
 */
package app.ui4

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Result<Any?>>.CatchLambda(exception: Throwable) {
    emit(Result.failure(exception))
}

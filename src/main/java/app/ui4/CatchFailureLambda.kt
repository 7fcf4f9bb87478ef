/*
 * Emits the caught throwable downstream as Result.failure, matching the shape of a flow catch
 * handler, so collectors get a value instead of an exception.
 */
package app.ui4

import kotlinx.coroutines.flow.FlowCollector

class CatchFailureLambda<T> : suspend (FlowCollector<Result<T>>, Throwable) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<Result<T>>,
        cause: Throwable,
    ) {

        collector.emit(Result.failure(cause))
    }
}

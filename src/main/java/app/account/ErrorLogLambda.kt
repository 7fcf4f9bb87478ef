package app.account

import kotlinx.coroutines.flow.FlowCollector

/**
 * Error handler of a flow (used with catch): prints the failure; nothing is emitted.
 */
class ErrorLogLambda<T>(private val continuation: Any?) : suspend (FlowCollector<T>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>, throwable: Throwable) {
        throwable.printStackTrace()
    }
}

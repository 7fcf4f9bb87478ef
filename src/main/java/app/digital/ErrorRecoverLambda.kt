package app.digital

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits null downstream when the upstream flow fails.
 */
class ErrorRecoverLambda {
    /**
     * The error is dropped, so downstream gets a single null instead of the exception.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>, e: Throwable) {
        collector.emit(null)
    }
}

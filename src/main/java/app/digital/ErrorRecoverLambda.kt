package app.digital

import lh.f_2

/**
 * Emits null downstream when the upstream flow fails.
 */
class ErrorRecoverLambda {
    /**
     * The error is dropped, so downstream gets a single null instead of the exception.
     */
    suspend operator fun invoke(collector: f_2<Any?>, e: Throwable) {
        collector.b(null)
    }
}

/*
 * Flow error handler that only prints the throwable's stack trace.
 */
package app.digital.detect

import kotlinx.coroutines.flow.FlowCollector

class ReportErrorLambda {
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        t: Throwable
    ) {
        t.printStackTrace()
    }
}

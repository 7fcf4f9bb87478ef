package app.account

import kotlinx.coroutines.flow.FlowCollector

private class ErrorLogLambda {
    suspend fun run(collector: FlowCollector<*>, throwable: Throwable) {
        throwable.printStackTrace()
    }
}

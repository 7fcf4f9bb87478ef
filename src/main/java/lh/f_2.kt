package lh

import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow collector whose receiving method is named [b]; it is a kotlinx FlowCollector, so it can
 * collect any Flow.
 */
interface f_2<T> : FlowCollector<T> {
    suspend fun b(value: T)

    override suspend fun emit(value: T) = b(value)
}

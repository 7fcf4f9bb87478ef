/*
 * Collector whose every emit throws the same stored Throwable, ending any collection at its first
 * value.
 */
package app.util3

import kotlinx.coroutines.flow.FlowCollector

/** A collector that fails with [cause] on any value; collecting into it rethrows at once. */
class ThrowingCollector(@JvmField val cause: Throwable) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw cause
    }
}

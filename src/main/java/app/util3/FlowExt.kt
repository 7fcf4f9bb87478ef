/*
 * Extensions that turn an emitting suspend block into a cold flow run on a given context, and
 * render any value, null included, as one log line.
 */
package app.util3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.CoroutineContext

/** A cold flow that runs this block (which emits into its collector) on [context]. */
fun <T> (suspend (FlowCollector<T>) -> Unit).flowOnDispatcher(context: CoroutineContext): Flow<T> {
    // Captured first because inside the flow builder `this` is the new FlowCollector, not the
    // block.
    val block = this
    return flow { block(this) }.flowOn(context)
}

/** A log-friendly form of a value: its class name and its toString(). */
fun Any?.asDebugString(): String =
    if (this == null) "null" else this.javaClass.simpleName + ": " + this.toString()

/*
 * A null cause gives cancel(null), the normal-end case. An existing CancellationException is
 * passed on as is, and any other throwable is wrapped in a new one as its cause.
 */
package app.channel

import kotlinx.coroutines.channels.ReceiveChannel
import java.util.concurrent.CancellationException

/**
 * Cancels a channel whose consumer has finished: a plain cancel after a normal end, or a
 * cancellation that carries the consumer's failure [cause].
 */
fun ReceiveChannel<*>.cancelConsumed(cause: Throwable?) {
    cancel(cause?.let {
        it as? CancellationException ?: CancellationException("Channel was consumed, consumer had failed").apply { initCause(it) }
    })
}

/*
 * Runs a suspend block inside a Room transaction and tracks nesting with the DispatcherElement
 * counter in the coroutine context.
 */
package db.transaction

import androidx.room.RoomDatabase
import kotlin.coroutines.coroutineContext

// 在事务中执行 block，并通过 DispatcherElement 的计数记录事务的开始与释放
suspend fun <R> RoomDatabase.TransactionBlock(block: suspend () -> R): R {
    // The !! requires a DispatcherElement in the context, such as the one TransactionRunnable
    // installs.
    val contextElement = coroutineContext[DispatcherElement.Key]!!
    contextElement.counter.incrementAndGet()
    try {
        beginTransaction()
        try {
            // setTransactionSuccessful runs only if block returns normally, so an exception lets
            // endTransaction roll back.
            return block().also { setTransactionSuccessful() }
        } finally {
            endTransaction()
        }
    } finally {
        // A negative count means the releases outnumber the starts.
        if (contextElement.counter.decrementAndGet() < 0) {
            throw IllegalStateException("Transaction was never started or was already released.")
        }
    }
}

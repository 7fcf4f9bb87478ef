/*
 * Runs a suspend block on the thread that executes this Runnable and hands the outcome back to a
 * suspended caller. runBlocking keeps that thread busy, and the block runs in a context of the
 * dispatcher, a new DispatcherElement and the database's thread-local value.
 */
package db.transaction

import com.valnonix.ai.camera.data.db.AppDatabase
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

class TransactionRunnable(
    val coroutineContext: CoroutineContext,
    val continuation: CancellableContinuation<Any?>,
    val database: AppDatabase,
    val coroutineBlock: suspend CoroutineScope.() -> Any?
) : Runnable {
    override fun run() {
        try {
            // Removing the interceptor makes runBlocking drive the coroutine with its own event
            // loop on this thread.
            runBlocking(
                coroutineContext.minusKey(ContinuationInterceptor)
            ) {
                // 由当前调度器、事务元素和数据库的线程局部值组合出事务上下文
                val contextDispatcher = coroutineContext[ContinuationInterceptor]!! as ContinuationInterceptor
                val threadLocal = DispatcherElement(contextDispatcher)
                val dispatcher =
                    contextDispatcher +
                            threadLocal +
                                database.threadLocal.asContextElement(System.identityHashCode(threadLocal))
                val result = withContext(dispatcher, coroutineBlock)
                // A successful result resumes the waiting continuation.
                continuation.resumeWith(Result.success(result))
            }
        } catch (throwable: Throwable) {
            // Any throwable, including one thrown by the block, cancels the continuation instead
            // of resuming it.
            continuation.cancel(throwable)
        }
    }
}

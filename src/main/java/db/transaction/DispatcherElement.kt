/*
 * Carries a transaction's dispatcher in the coroutine context under the Key companion, so code in
 * that context can find it with context[DispatcherElement].
 */
package db.transaction

import com.valnonix.ai.camera.data.db.AppDatabase
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * Context element of a running database transaction (as Room's TransactionElement): the
 * dispatcher the transaction runs on and a count of the transaction blocks using it.
 */
class DispatcherElement(val transactionDispatcher: ContinuationInterceptor) : CoroutineContext.Element {
    /**
     * Starts at 0 and is atomic, so threads of one transaction can update it safely.
     */
    val counter = AtomicInteger(0)

    override val key: CoroutineContext.Key<DispatcherElement>
        get() = Key

    companion object Key : CoroutineContext.Key<DispatcherElement>
}

/**
 * One ThreadLocal shared by every AppDatabase instance, so each thread sees a single value
 * whichever database it asks.
 */
private val transactionIds = ThreadLocal<Int>()

/** Thread-local id of the transaction running on the current thread. */
val AppDatabase.threadLocal: ThreadLocal<Int>
    get() = transactionIds
